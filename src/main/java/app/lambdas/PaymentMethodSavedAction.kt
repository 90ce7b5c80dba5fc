/*
 * Success handler for saving the default payment method. It closes the loading dialog, records an
 * analytics event, and reports the chosen method to the dialog.
 */
package app.lambdas

import app.listener.PaymentMethodPresenter
import nz.co.alvorio.android.ui.loading.LoadingDialog
import rx.functions.Action1

/** The default was saved: the picked method goes back to whoever opened the picker. */
class PaymentMethodSavedAction(val presenter: PaymentMethodPresenter) : Action1<Any?> {
    override fun call(result: Any?) {
        LoadingDialog.dismiss(presenter.dialog.activity)
        presenter.paymentMethodAnalytics.trackEvent("Saved default payment method")
        // With no selected method, nothing is reported, but the event has already been tracked.
        presenter.selectedMethod?.let { presenter.dialog.notifyPaymentMethodSelected(it) }
    }
}
