/*
 * Revokes access for one device through the devices service, with the request on the io scheduler
 * and results on the main thread. Success passes the same device back to the presenter. Failure
 * goes to DeleteDeviceErrorAction, which reports it and shows a snackbar.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.MyDevicesPresenter
import nz.co.alvorio.android.repository.DevicesRepository
import nz.co.alvorio.android.services.dto.Device
import rx.Subscription

@TestableAnnotation
class DeleteParticularDeviceInteractor(val myDevicesRepository: DevicesRepository) {

    var subscription: Subscription = rx.subscriptions.BooleanSubscription()

    fun execute(presenter: MyDevicesPresenter, particularDevice: Device) {
        // Only the device's id is sent. The whole Device object is kept for the success and error
        // handlers.
        val revokeAccess = myDevicesRepository.myDevicesService.revokeParticularAccess(particularDevice.id)
        // Stores the new subscription in place of the one from any earlier call.
        subscription = revokeAccess
                .subscribeOn(myDevicesRepository.schedulerProvider.io())
                .observeOn(myDevicesRepository.schedulerProvider.mainThread())
                .subscribe(
                            { presenter.onDeviceDeleted(particularDevice) },
                            DeleteDeviceErrorAction(presenter, particularDevice))
    }

    interface DeleteParticularDeviceCallback {
        fun onDeviceDeleted(particularDevice: Device)
    }
}
