/*
 * Listens for both the payment submission and the status lookup, and tells the two results apart
 * by the statusRequested flag. The presenter, held between attach and detach, supplies the app
 * state, the cart and the view.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.TransactionResult
import nz.co.alvorio.android.presenter.CartResultsPresenter
import nz.co.alvorio.android.services.dto.TopUpPaymentDTO

/**
 * Binds the paid cart to the results screen: on attach it pays the cart's total with the picked
 * payment method, then fetches the transaction's status and shows the outcome in the header; the
 * lines stay while the screen shows and leave the cart when it goes.
 */
class ShoppingCartInteractor(
    private val topUpPaymentInteractor: TopUpPaymentInteractor,
    private val transactionStatusInteractor: GetTransactionStatusInteractor,
) : GetTransactionStatusInteractor.TransactionStatusListener {
    private var presenter: CartResultsPresenter? = null
    private var statusRequested = false

    fun attach(presenter: CartResultsPresenter) {
        this.presenter = presenter
        val cart = presenter.appState.currentShoppingCart
        // With no payment method nothing is submitted, though the presenter stays attached.
        val method = cart.paymentMethod ?: return
        // Example: lines of 10.0 and 5.5 give a total of 15.5, sent with the method's id and type.
        val total = cart.products.sumOf { it.getDollars() }
        // A zero total clears debt and pays nothing.
        if (total <= 0) return
        // Reset so the next onGetTransactionStatus is taken as the payment's reply.
        statusRequested = false
        topUpPaymentInteractor.submitTopUpPayment(presenter.appState.selectedAccount.accountNumber,
            TopUpPaymentDTO(total, method.id!!, method.paymentMethodType!!), this)
    }

    override fun onGetTransactionStatus(transactionResult: TransactionResult) {
        // The first reply carries the payment's transaction id and starts the status lookup. The
        // second is the status itself, formatted into the header.
        if (!statusRequested) {
            statusRequested = true
            transactionStatusInteractor.loadTransactionStatus(transactionResult.transactionId, this)
        } else {
            showHeader(presenter?.view?.getString(R.string.transaction_status, transactionResult.status))
        }
    }

    override fun onTransactionError(error: Throwable) = showHeader(presenter?.view?.getString(R.string.cart_payment_failed))

    private fun showHeader(title: String?) {
        // After detach the presenter is null, so late results show nothing.
        if (title != null) presenter?.view?.parentCallback?.showHeader(title, null, false)
    }

    fun detach() {
        // The lines are cleared before the presenter is dropped, because the cart is reached
        // through it.
        presenter?.appState?.currentShoppingCart?.products?.clear()
        presenter = null
    }
}
