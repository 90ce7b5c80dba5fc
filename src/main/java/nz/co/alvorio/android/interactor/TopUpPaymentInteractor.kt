/*
 * Submits a top-up payment through the repository and reports the transaction result or the error
 * to a transaction-status listener. submitPayment builds the request from the presenter's amount
 * and chosen payment method, and passes the presenter itself as the listener.
 */
package nz.co.alvorio.android.interactor

import rx.subscriptions.BooleanSubscription
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.repository.TopUpPaymentRepository
import nz.co.alvorio.android.services.dto.TopUpPaymentDTO
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentPresenter
import rx.Subscription

@TestableAnnotation
class TopUpPaymentInteractor(
    val repository: TopUpPaymentRepository
) {
    /**
     * Only the latest submission's subscription is kept, because earlier ones are overwritten.
     */
    private var subscription: Subscription = BooleanSubscription()

    fun submitTopUpPayment(
        accountNumber: String,
        topUpPaymentDto: TopUpPaymentDTO,
        listener: GetTransactionStatusInteractor.TransactionStatusListener
    ) {
        val observable = repository.makeTopUpPayment(accountNumber, topUpPaymentDto)
        subscription = observable.subscribe(
                { (listener::onGetTransactionStatus)(it) },
                { (listener::onTransactionError)(it) }
        )
    }

    /**
     * Pays the presenter's amount with the account's payment method at index.
     */
    fun submitPayment(index: Int, presenter: TopUpPaymentPresenter) {
        val method = presenter.paymentMethods[index]
        // The !! on id or paymentMethodType throws NullPointerException before any request is made
        // if the chosen method lacks either value. An out-of-range index fails on the line above.
        submitTopUpPayment(presenter.appState.selectedAccount.accountNumber, TopUpPaymentDTO(presenter.amount, method.id!!, method.paymentMethodType!!), presenter)
    }
}
