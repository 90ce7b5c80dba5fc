/*
 * Sends the selected account's new payment date through the repository and reports back through
 * the callback; each call's Subscription replaces the stored one.
 */
package nz.co.alvorio.android.interactor

import java.util.Date
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.repository.PaymentDateRepository
import rx.Subscription
import rx.subscriptions.BooleanSubscription

class ChangePaymentDateInteractor(
    val paymentDateRepository: PaymentDateRepository,
    private val applicationState: AppState
) {
    var subscription: Subscription = BooleanSubscription()

    interface ChangePaymentDateCallback {
        fun onPaymentDateUpdated(updatedPaymentDate: Date)
        fun onPaymentDateUpdateFailed(error: Throwable)
    }

    fun changePaymentDate(callback: ChangePaymentDateCallback, date: Date) {
        // Throws before any request when no account is selected; a response without a date reports
        // the requested date instead.
        subscription = paymentDateRepository.updatePaymentDate(applicationState.selectedAccount.accountNumber, date)
            .subscribe({ callback.onPaymentDateUpdated(it.paymentDate ?: date) }, callback::onPaymentDateUpdateFailed)
    }
}
