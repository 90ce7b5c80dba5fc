/*
 * Shows a header above a content area that first holds the shopping cart and then, after checkout,
 * its results. The children report back through ParentCallback.
 */
package nz.co.alvorio.android.ui.shop

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callback.ParentCallback
import nz.co.alvorio.android.R

/** Holds the cart, then its results after checkout, under one header. */
class CartFragment : Fragment(R.layout.fragment_cart), ParentCallback {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val cart = ShoppingCartFragment()
            // commitNow adds the cart synchronously, so the cart is already attached when the
            // posted refresh runs.
            childFragmentManager.beginTransaction().replace(R.id.cart_content, cart).commitNow()
            // The total is drawn once the cart's rows have been laid out.
            view.post { cart.refreshIfLaidOut() }
        }
    }

    override fun showHeader(title: String, subtitle: String?, closeable: Boolean) {
        // Only the title is used; the subtitle and closeable are ignored.
        requireView().findViewById<TextView>(R.id.cart_header).text = title
    }

    override fun onCheckout() {
        // This replaces the cart in the same area. There is no back stack entry, so the cart does
        // not come back by Back inside this fragment.
        childFragmentManager.beginTransaction().replace(R.id.cart_content, ShoppingCartResultsFragment()).commit()
    }
}
