/*
 * Handles taps for two unrelated owners chosen by kind. Kind 0 treats the owner as a Powerpack
 * detail fragment: it logs analytics, sets a new product's dollars to the amount ShoppingCart
 * computes to cover the current account's utility balance for the current billing period, adds
 * that product to the cart and opens the cart. Any other kind treats the owner as MovingActivity
 * and asks it to pick a move-in date.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.presenter.MovingPresenter
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment
import nz.co.alvorio.android.ui.shop.ShopProduct

class CoverPeriodClickListener(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        // If the owner's real type does not match kind, the cast in the chosen branch throws
        // ClassCastException.
        when (kind)
        {
            0 ->
            {
                val fragment = owner as ProductDetailP4Fragment
                fragment.analyticsPurchases.trackAction(
                    "Cover period from Powerpack detail",
                    "Cover period in Powerpack detail view tapped"
                )
                val presenter = fragment.presenter
                val product = ShopProduct(presenter.product)
                val state = presenter.state
                val period = state.billingPeriods.currentPeriod()
                val account = state.currentAccount()
                val cart = presenter.cart
                // Dollars are set before cart.add, so the product goes into the cart already
                // carrying the cover amount.
                product.setDollars(
                    ShoppingCart.dollarsToCover(
                        cart.coverAmount(account, period.utilityDollarBalance),
                        account,
                        product
                    )
                )
                cart.add(product)
                presenter.view.openCart()
            }
            else ->
            {
                val activity = owner as MovingActivity
                val title = activity.getString(R.string.move_in_date)
                activity.pickMoveDate(MovingPresenter.Move.IN, title)
            }
        }
    }
}
