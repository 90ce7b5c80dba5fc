/*
 * Starts an account load whose callback, built from this interactor and the reading-done activity,
 * carries the flow on. unsubscribe stops both the loader and the held subscription.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.ui.meter.MeterReadingDoneActivity
import rx.Subscription
import rx.subscriptions.BooleanSubscription

/** Loads the selected account, then its reviews, for the reading-done screen. */
class GetCustomerAndAccountReviewsInteractor(
    val customerInteractor: AccountLoader,
    val accountReviewsRepository: AccountReviewsRepository) {
    /**
     * Starts as a BooleanSubscription, so unsubscribe can be called before any work.
     */
    var subscription: Subscription = BooleanSubscription()

    fun execute(activity: MeterReadingDoneActivity) = customerInteractor.loadAccount(AccountReviewsCallback(this, activity))

    fun unsubscribe() {
        customerInteractor.unsubscribe()
        subscription.unsubscribe()
    }
}
