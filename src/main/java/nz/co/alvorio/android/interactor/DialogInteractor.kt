package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.services.CustomerService
import rx.Subscription
import schedulers.SchedulerProvider

class DialogInteractor(private val customerService: CustomerService, private val schedulers: SchedulerProvider) {

    interface Callback {
        fun onRequestSubmitted()
        fun onRequestFailed(error: Throwable)
    }

    fun submitRequest(title: String, details: String, category: String?, attachment: String?, callback: Callback): Subscription =
        customerService.submitRequest(title, details, category, attachment)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ callback.onRequestSubmitted() }, { callback.onRequestFailed(it) })
}
