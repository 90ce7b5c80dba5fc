/*
 * Kind 0 switches the cart to instant payment: it checks the instant radio choice, stores INSTANT
 * in the cart settings and redraws. Kind 1 forwards the item's product to its listener. Any other
 * kind steps the moving flow back.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment
import nz.co.alvorio.android.ui.widget.ProductItem

class ProductActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        (target as ShoppingCartFragment).paymentGroup.select(R.id.instant_choice)
        // The stored choice is written before refreshIfLaidOut, so the redraw sees INSTANT.
        target.presenter.cartSettings.paymentChoice = PaymentMethodTracker.PaymentChoice.INSTANT
        target.refreshIfLaidOut()
        Unit
      }
      1 -> {
        val item = target as ProductItem
        val product = item.product
        // With no product the click does nothing.
        if (product != null) {
          item.listener.onProductClicked(item, product)
        }
        Unit
      }
      else -> {
        val backNavigationPresenter = (target as MovingActivity).movingPresenter()
        val movingActivity = backNavigationPresenter.activity
        // prepareForNavigation runs on the activity before the step changes.
        movingActivity.prepareForNavigation()
        movingActivity.showPreviousStep()
        Unit
      }
    }
  }
}
