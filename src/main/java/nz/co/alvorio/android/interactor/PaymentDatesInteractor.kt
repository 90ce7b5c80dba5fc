/*
 * Fetches the payment dates for the selected account, using its account number as the external id,
 * and routes the dates or the error to a change-payment-date presenter.
 */
package nz.co.alvorio.android.interactor

import rx.subscriptions.BooleanSubscription
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.ChangePaymentDatePresenter
import nz.co.alvorio.android.repository.PaymentDateRepository
import rx.lang.kotlin.subscribeBy
import rx.Subscription

@TestableAnnotation
class PaymentDatesInteractor(
    val paymentDateRepository: PaymentDateRepository,
    private val applicationState: AppState
) {

    /**
     * This is public, starts as an empty subscription, and is replaced on every load without the
     * previous one being unsubscribed.
     */
    var subscription: Subscription = BooleanSubscription()

    interface PaymentDatesListener {

        fun onPaymentDates(paymentDates: PaymentDates)

        fun onPaymentDatesError(error: Throwable)
    }

    fun loadPaymentDates(listener: ChangePaymentDatePresenter) {
        // The account is read at call time, so switching accounts afterwards does not redirect a
        // request already in flight.
        val selectedAccount = applicationState.selectedAccount
        val accountNumber = selectedAccount.accountNumber
        val observable = paymentDateRepository.getPaymentDates(externalId = accountNumber)
        subscription = observable.subscribeBy(
                onNext = listener::onPaymentDates,
                onError = listener::onPaymentDatesError
        )
    }
}
