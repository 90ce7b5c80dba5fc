/*
 * Loads one account by number from the customer repository and passes it, or the error, to an
 * AccountCallback.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.repository.CustomerRepository
import rx.Subscription
import rx.subscriptions.BooleanSubscription

class GetAccountInteractor(val customerRepository: CustomerRepository) {
    /**
     * Starts as a BooleanSubscription, so callers can unsubscribe before any load.
     */
    var subscription: Subscription = BooleanSubscription()

    interface AccountCallback {
        fun onAccountLoaded(account: Account)
        fun onError(e: Throwable)
        // The default does nothing, so implementers need not handle retry.
        fun onRetry() {}
    }

    fun execute(accountNumber: String, callback: AccountCallback, context: InteractorCallContext?) {
        // Each call replaces the held subscription. A null account fails the !! check.
        subscription = customerRepository.getAccount(accountNumber).subscribe({ callback.onAccountLoaded(it!!) }, callback::onError)
    }
}
