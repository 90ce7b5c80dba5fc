/*
 * Holds the selection state of the payment-method dialog and saves a chosen method as the account
 * default. saveDefaultPaymentMethod shows a loading dialog, sends the request on the interactor's
 * background scheduler and maps the response. On the foreground scheduler it reloads payment
 * methods for the selected account, then passes the outcome to success and error actions, both
 * given this presenter. The subscription is stored on the interactor.
 */
package app.listener

import analytics.AnalyticsTracker
import app.lambdas.PaymentMethodSavedAction
import app.lambdas.PaymentMethodSaveErrorAction
import mapping.ApiResponseMapper
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.AccountPaymentInteractor
import nz.co.alvorio.android.interactor.CompletionAction
import nz.co.alvorio.android.interactor.PaymentMethodsLoader
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog

class PaymentMethodPresenter(
    val dialog: PaymentMethodSelectionDialog,
    val state: AppState,
    val paymentMethodAnalytics: AnalyticsTracker,
    val interactor: AccountPaymentInteractor,
)
{
    /**
     * Set by the list's item click listener and null until that first happens.
     */
    var selectedMethod: PaymentMethod? = null
    var usePreferred = true
    val session get() = state
    val view get() = dialog
    /**
     * Set to true in init; the dialog's click listeners read it to choose between saving silently,
     * saving with analytics, or only notifying.
     */
    var saveAsDefault: Boolean

    fun saveDefaultPaymentMethod(paymentMethod: PaymentMethod?)
    {
        // A null method fails here with IllegalArgumentException before the loading dialog or
        // request starts.
        require(paymentMethod != null) { "Payment method selector with no payment method set." }

        LoadingDialog.show(dialog.activity, false)
        val token = state.currentToken()
        val id = paymentMethod.id
        // A null type throws here, after the loading dialog is already showing.
        val paymentMethodType = paymentMethod.paymentMethodType!!
        // shared by the success and error handlers
        val callback = this
        val request = interactor.service
            .setDefaultPaymentMethod(token, id, paymentMethodType)
            .map(ApiResponseMapper())
        val schedulers = interactor.schedulers
        // doOnNext runs before the success action, so the payment methods are reloaded before
        // PaymentMethodSavedAction receives the result.
        interactor.subscription = request
            .subscribeOn(schedulers.background())
            .observeOn(schedulers.foreground())
            .doOnNext(PaymentMethodsLoader(interactor, state.selectedAccount.accountNumber))
            .subscribe(PaymentMethodSavedAction(callback), PaymentMethodSaveErrorAction(callback), CompletionAction())
    }

    init
    {
        saveAsDefault = true
    }
}
