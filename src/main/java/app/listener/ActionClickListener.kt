/*
 * Each branch casts target to the type its kind expects, so a mismatched target and kind throws
 * ClassCastException on click. The cart branch opens the payment method dialog, the product branch
 * routes the tap to buy, edit amount or add to cart, and the fallback cancels the moving flow.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment
import nz.co.alvorio.android.ui.widget.ProductItem

// kind picks the screen: 0 = shopping cart, 1 = product item, anything else = moving form
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val presenter = (target as ShoppingCartFragment).presenter
        presenter.eventLogger.logEvent("Initiated payment method change from cart")
        val session = presenter.session
        // Without stored payment methods the click only logs the event and opens nothing.
        if (session.account().hasPaymentMethods()) {
          val selected = session.shoppingCart().paymentMethod
          val fragment = presenter.view
          val dialog = PaymentMethodSelectionDialog()
          // The dialog is stored on the fragment before it is shown, because the callback is
          // attached afterwards by reading it back through paymentMethodDialog!!.
          fragment.paymentMethodDialog = dialog
          dialog.listener = fragment
          // With no payment method on the cart the dialog keeps its own default selection.
          if (selected != null) {
            dialog.selectedMethod = selected
          }
          dialog.showIn(fragment.activity)
          fragment.paymentMethodDialog!!.callback = PaymentMethodDialogCallback(fragment)
        }
        Unit
      }
      1 -> {
        val item = target as ProductItem
        if (item.product != null) {
          // The cart is fetched from the session on first use and cached on the item.
          if (item.cart == null) {
            item.cart = item.session.shoppingCart()
          }
          // Order matters: an already purchased product goes to buy even if it has a custom
          // amount. Only an unpurchased custom-amount product opens the amount editor.
          if (item.cart!!.isPurchased(item.product!!)) {
            item.listener.onBuyClicked()
          } else if (item.product!!.isCustomAmount()) {
            item.analytics.logEventWithDescription("Choose amount from offers", "Choose amount button in offers tapped")
            item.listener.onEditDollarsClicked(item.product!!)
          } else {
            item.listener.onAddToCartClicked(item, item.product!!)
          }
        }
        Unit
      }
      else -> {
        (target as MovingActivity).movingPresenter().onCancel()
        Unit
      }
    }
  }
}
