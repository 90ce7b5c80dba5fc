/*
 * Drives a top-up payment screen and also listens for transaction status lookups. startPayment
 * records the submission in analytics and clears the status flag. The first status callback after
 * that uses the result's transaction id to ask getTransactionStatusInteractor for the current
 * status, passing this presenter as the listener again. The next callback shows that status on the
 * view, and a failure hides the loading state and shows the error on the host activity.
 */
package nz.co.alvorio.android.ui.paymentoptions.topuppayment

import analytics.AnalyticsTracker
import android.content.res.Resources
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetTransactionStatusInteractor
import nz.co.alvorio.android.interactor.TopUpPaymentInteractor
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.model.TransactionResult
import nz.co.alvorio.android.services.exception.AbstractServiceError

/**
 * Pays the entered amount with one of the account's payment methods. The payment's answer names
 * the transaction, whose status is then fetched and shown.
 */
class TopUpPaymentPresenter(
    val view: TopUpPaymentFragment,
    val appState: AppState,
    val analytics: AnalyticsTracker,
    topUpPaymentInteractor: TopUpPaymentInteractor?,
    val getTransactionStatusInteractor: GetTransactionStatusInteractor?,
    val getAccountInteractor: GetAccountInteractor?,
    val resources: Resources?
) : GetTransactionStatusInteractor.TransactionStatusListener {
    /**
     * The !! makes construction throw NullPointerException when no payment interactor is passed.
     */
    val paymentInteractor = topUpPaymentInteractor!!
    var amount = 0.0
    /**
     * True once a status lookup has been sent for the current payment, so the lookup's own
     * callback shows the status instead of looking it up again.
     */
    private var statusRequested = false

    /**
     * Read from the selected account on every access; a missing list gives an empty one.
     */
    val paymentMethods: List<PaymentMethod> get() = appState.selectedAccount.paymentMethods.orEmpty()

    fun startPayment() {
        statusRequested = false
        analytics.trackEvent("Top up payment submitted")
    }

    override fun onGetTransactionStatus(transactionResult: TransactionResult) {
        // With no status interactor the flag stays false, so every callback shows its status
        // directly.
        if (!statusRequested && getTransactionStatusInteractor != null) {
            statusRequested = true
            getTransactionStatusInteractor.loadTransactionStatus(transactionResult.transactionId, this)
        } else {
            view.showStatus(transactionResult.status)
        }
    }

    /**
     * The loading state is hidden before the error is shown, so the screen does not stay busy
     * after a failed lookup.
     */
    override fun onTransactionError(error: Throwable) {
        view.hideLoading()
        view.baseActivity().showError(AbstractServiceError.from(error))
    }
}
