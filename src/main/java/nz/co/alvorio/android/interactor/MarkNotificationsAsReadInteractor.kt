/*
 * Marks a set of notifications as read for one account. It reports to a Listener through success
 * and error handler objects built per call.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.services.CustomerService
import rx.Subscription
import rx.subscriptions.BooleanSubscription
import schedulers.SchedulerProvider

class MarkNotificationsAsReadInteractor(val customerService: CustomerService, val schedulers: SchedulerProvider) {
    /**
     * Starts as a BooleanSubscription, so it can be unsubscribed before any request.
     */
    var subscription: Subscription = BooleanSubscription()

    interface Listener {
        fun onNotificationsMarkedAsRead()
        fun onMarkAsReadError(error: Throwable)
    }

    fun execute(accountNumber: String, ids: List<String>, listener: Listener) {
        val success = MarkNotificationsAsReadSuccessHandler(listener)
        val error = MarkNotificationsAsReadErrorHandler(listener)
        // Runs on the io scheduler, delivers on ui, and replaces the held subscription on each
        // call.
        subscription = customerService.markNotificationsAsRead(accountNumber, ids)
            .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
            .subscribe({ success(it) }, { error(it) })
    }
}
