/*
 * Fetches the status of a transaction for the account currently selected in the app state and
 * forwards the result or the failure to a listener.
 */
package nz.co.alvorio.android.interactor

import rx.subscriptions.BooleanSubscription
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.model.TransactionResult
import nz.co.alvorio.android.repository.TransactionStatusRepository
import rx.Subscription

@TestableAnnotation
class GetTransactionStatusInteractor(
    val applicationState: AppState,
    val transactionStatusRepository: TransactionStatusRepository
) {
    /**
     * Holds only the latest load's subscription, because each load overwrites the earlier one
     * without unsubscribing it.
     */
    private var subscription: Subscription = BooleanSubscription()

    interface TransactionStatusListener {
        fun onGetTransactionStatus(transactionResult: TransactionResult)
        fun onTransactionError(error: Throwable)
    }

    fun loadTransactionStatus(transactionId: Int, listener: TransactionStatusListener) {
        // The account is read at call time, so switching accounts later does not change a request
        // already made.
        val accountNumber = applicationState.selectedAccount.accountNumber
        val observable = transactionStatusRepository.getTransactionStatus(accountNumber = accountNumber, transactionId = transactionId)
        subscription = observable.subscribe(
                { (listener::onGetTransactionStatus)(it) },
                { (listener::onTransactionError)(it) }
        )
    }
}
