/*
 * Forwards any banner click to the fragment's callbacks, whichever view was clicked.
 */
package shop

import android.view.View
import nz.co.alvorio.android.ui.shop.ShopFragment

/** The cart banner opens the cart through the shop's host. */
class CartClickListener(private val fragment: ShopFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.callbacks.onCartOpened()
}
