/*
 * Forwards the payment method dialog's close event to the shopping cart fragment's onDialogClosed.
 */
package app.listener

import nz.co.alvorio.android.ui.BaseDialogFragment
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment

/** Tells the cart when its payment-method picker closes. */
class PaymentMethodDialogCallback(val fragment: ShoppingCartFragment) : BaseDialogFragment.DialogListener {
    override fun onDialogClosed() = fragment.onDialogClosed()
}
