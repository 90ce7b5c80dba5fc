/*
 * INVISIBLE keeps the banner's layout space. This also runs when the slide is cancelled, because a
 * cancelled animator still ends.
 */
package shop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import nz.co.alvorio.android.ui.shop.ShopFragment

/** Hides the cart banner once it has slid away. */
class HideCartListener(private val fragment: ShopFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.cartButton.visibility = View.INVISIBLE
    }
}
