/*
 * Rebuilds the cart screen from the cart held by session. updateTotal empties the view's
 * container, then shows either the empty state or one row per product followed by the total row.
 * payLaterUnavailable reads session's payment choice through cartSettings, which is the same
 * object. That choice decides whether the terms row and its box show, and that in turn gates the
 * checkout button.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.view.View
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment
import rx.subscriptions.CompositeSubscription

/** The cart screen's rules: its rows and total, and which payment methods it accepts. */
class CartPresenter(
    @JvmField val view: ShoppingCartFragment,
    @JvmField val session: PaymentMethodTracker,
    @JvmField val appState: AppState,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val eventLogger: AnalyticsTracker,
) {
    @JvmField val cartSettings = session
    @JvmField val subscriptions = CompositeSubscription()

    /** A pay-later method can't pay a cart that is paid now. */
    fun payLaterUnavailable() = cartSettings.paymentChoice == PaymentMethodTracker.PaymentChoice.INSTANT

    /**
     * Sums every product's dollars, so an empty cart gives 0.0.
     */
    fun calculateTotal() = session.shoppingCart().products.sumOf { it.getDollars() }

    /** Lists the cart's lines and the total; checkout needs a total, a payment method and, when the terms row shows, its box ticked. */
    fun updateTotal(total: Double) {
        val cart = session.shoppingCart()
        view.container.removeAllViews()
        // An empty cart returns before the terms row and the checkout button are touched, so they
        // keep their earlier state.
        if (cart.isEmpty()) return view.showEmptyState()
        cart.products.forEach { view.container.addView(view.rowBuilder.buildProductRow(it, false, 8)) }
        view.addAmountRow(total, true)
        cart.paymentMethod?.let { view.setPaymentMethodName(view.titleText, it) }
        // The payment terms apply to an autopay cart.
        val terms = if (payLaterUnavailable()) View.GONE else View.VISIBLE
        view.checkRow.visibility = terms
        view.checkBox.visibility = terms
        // Example: a total of 25.0 with a payment method and an INSTANT choice hides the terms
        // row, so the button enables whatever the box holds. With any other choice the box must
        // also be ticked.
        view.checkoutButton.isEnabled = total > 0 && cart.paymentMethod != null &&
            (view.checkRow.visibility != View.VISIBLE || view.checkBox.isChecked)
    }
}
