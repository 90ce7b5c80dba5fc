/*
 * Acts on the presenter's selected payment method according to the dialog's checkbox.
 */
package shop

import android.view.View
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog

/** Done: saves the picked method as the default when the box is checked, else just hands it back. */
class DismissDialogListener(val dialog: PaymentMethodSelectionDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = dialog.presenter
        // With no method selected, the click does nothing.
        val method = presenter.selectedMethod ?: return
        // A missing binding or checkbox counts as unchecked, so the method is only handed back.
        if (dialog.binding?.checkedTextView?.isChecked == true) {
            presenter.saveDefaultPaymentMethod(method)
        } else {
            dialog.notifyPaymentMethodSelected(method)
        }
    }
}
