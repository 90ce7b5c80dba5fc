package app.listener

import android.view.View
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment

/** Checkout: tracked, then the cart's parent shows the results. */
class CheckoutClickListener(val fragment: ShoppingCartFragment) : View.OnClickListener {
    /**
     * Records an analytics action and then hands control to the cart's parent through onCheckout.
     */
    override fun onClick(v: View) {
        fragment.presenter.analytics.trackAction("Checkout from cart", "Checkout button in cart tapped")
        fragment.parentCallback.onCheckout()
    }
}
