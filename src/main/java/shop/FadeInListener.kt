/*
 * Pairs with FadeOutListener to loop the overlay fade. onAnimationEnd also fires after a cancel,
 * so the loop stops only when bannerVisible is false.
 */
package shop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.alvorio.android.ui.shop.ShopFragment

/** Once the banner overlay has faded in, it fades out again while the banner shows. */
class FadeInListener(private val fragment: ShopFragment, private val fadeOut: Animator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.bannerVisible) fadeOut.start()
    }
}
