/*
 * Loads devices from the repository and hands each emitted list, or the error, to a listener,
 * while keeping at most one live subscription.
 */
package nz.co.alvorio.android.interactor

import rx.subscriptions.BooleanSubscription
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.MyDevicesPresenter
import nz.co.alvorio.android.repository.DevicesRepository
import nz.co.alvorio.android.services.dto.Device
import rx.lang.kotlin.subscribeBy
import rx.Subscription

@TestableAnnotation
class MyDevicesInteractor(val myDevicesRepository: DevicesRepository) {

    /**
     * Starts as an empty subscription so that the first unsubscribe in loadMyDevices has something
     * to cancel.
     */
    private var subscription: Subscription = BooleanSubscription()

    interface MyDevicesListener {
        fun onDevicesLoaded(devices: List<Device>)
        fun onDevicesError(error: Throwable)
    }

    /**
     * Each call cancels the previous subscription and stores the new one; every emitted list goes
     * to onDevicesLoaded.
     */
    fun loadMyDevices(listener: MyDevicesPresenter) {
        val observable = myDevicesRepository.getDevices()
        // Cancelling before resubscribing stops a slower earlier request from delivering stale
        // devices after this one.
        subscription.unsubscribe()
        subscription = observable.subscribeBy(
                onNext = { (listener::onDevicesLoaded)(it) },
                onError = { (listener::onDevicesError)(it) }
        )
    }
}
