/*
 * Asks the devices service to revoke access for all other devices, running the request on the io
 * scheduler and handling the outcome on the main thread. Success tells the presenter, and failure
 * is only reported to its crash reporting.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.MyDevicesPresenter
import nz.co.alvorio.android.repository.DevicesRepository
import rx.Subscription

@TestableAnnotation
class DeleteAllOtherDevicesInteractor(val myDevicesRepository: DevicesRepository) {

    /**
     * Starts as an empty BooleanSubscription, so callers can read or unsubscribe it before execute
     * has run.
     */
    var subscription: Subscription = rx.subscriptions.BooleanSubscription()

    fun execute(presenter: MyDevicesPresenter) {
        // Each call stores the new subscription in place of the one before.
        subscription = myDevicesRepository.myDevicesService.revokeAllOtherAccess()
                .subscribeOn(myDevicesRepository.schedulerProvider.io())
                .observeOn(myDevicesRepository.schedulerProvider.mainThread())
                .subscribe(
                            {presenter.onAllOtherDevicesDeleted()},
                            {presenter.crashReporting.report(it)})
    }

    interface DeleteAllOtherDevicesCallback {

        fun onAllOtherDevicesDeleted()
    }
}
