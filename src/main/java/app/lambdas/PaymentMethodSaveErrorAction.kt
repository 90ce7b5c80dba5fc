/*
 * Handles a failed save of the default payment method. It hides the loading dialog and then shows
 * the error on the hosting activity.
 */
package app.lambdas

import app.listener.PaymentMethodPresenter
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.loading.LoadingDialog
import rx.functions.Action1

class PaymentMethodSaveErrorAction(val presenter: PaymentMethodPresenter) : Action1<Throwable> {
    override fun call(error: Throwable) {
        // The dialog is dismissed first, so it never covers the message. A host that is not a
        // BaseActivity shows nothing.
        LoadingDialog.dismiss(presenter.dialog.activity)
        (presenter.dialog.activity as? BaseActivity)?.showError(AbstractServiceError.from(error))
    }
}
