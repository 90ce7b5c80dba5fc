/*
 * The second half of the fade loop: each finished fade-out starts the fade-in, until bannerVisible
 * is false.
 */
package shop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.alvorio.android.ui.shop.ShopFragment

/** Once the banner overlay has faded out, it fades in again while the banner shows. */
class FadeOutListener(private val fragment: ShopFragment, private val fadeIn: Animator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.bannerVisible) fadeIn.start()
    }
}
