/*
 * Closes the cart by sending a tap through the activity's back-press dispatcher, so any registered
 * back callbacks run.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment

/** The empty-cart warning: a tap closes the cart. */
class ClearClickListener(val fragment: ShoppingCartFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // requireActivity throws if the fragment is no longer attached.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
