/*
 * Page opacity falls linearly with distance: 0 is opaque, 0.5 half faded, and 1 or more fully
 * transparent.
 */
package pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Fades a walkthrough page out as it scrolls away from the centre. */
class PageAnimator : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1 - minOf(1f, abs(position))
    }
}
