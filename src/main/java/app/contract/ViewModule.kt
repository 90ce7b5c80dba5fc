/*
 * view is lateinit, so reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.contract

import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog

/** Hands the payment-method dialog to its injector. */
class ViewModule {
    lateinit var view: PaymentMethodSelectionDialog
}
