/*
 * Kind 0 selects autopay in the radio group, stores AUTOPAY and redraws. Kind 1 forwards a present
 * product to the item's listener. Any other kind moves the moving flow forward one step.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment
import nz.co.alvorio.android.ui.widget.ProductItem

class ProductSelectClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        (target as ShoppingCartFragment).paymentGroup.select(R.id.autopay_choice)
        // The choice is stored after the radio selection and before refreshIfLaidOut, so the
        // redraw sees AUTOPAY.
        target.presenter.cartSettings.paymentChoice = PaymentMethodTracker.PaymentChoice.AUTOPAY
        target.refreshIfLaidOut()
        Unit
      }
      1 -> {
        val item = target as ProductItem
        val product = item.product
        // Without a product nothing reaches the listener, so the click has no visible effect.
        if (product != null) {
          item.listener.onProductClicked(item, product)
        } else {
          // The exception is only built, never thrown.
          NullPointerException("Product can't be null.").localizedMessage
        }
        Unit
      }
      else -> {
        val backNavigationPresenter = (target as MovingActivity).movingPresenter()
        val movingActivity = backNavigationPresenter.activity
        movingActivity.prepareForNavigation()
        movingActivity.showNextStep()
      }
    }
  }
}
