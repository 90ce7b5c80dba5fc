/*
 * Supplies wall-clock time in milliseconds. It also provides a CardView helper that syncs a card's
 * RoundedBackground with a new radius and the view's padding flags, then sets shadow padding from
 * the background's radius and elevation. Static helpers cover clamping, background lookup and an
 * HTTP body check.
 */
package app.timing

import androidx.cardview.widget.CardView
import cardview.CardHost
import cardview.RoundedBackground
import cardview.ShadowPadding
import kotlin.math.ceil

class WallClock : Clock {
    override fun currentTime(): Long = System.currentTimeMillis()

    /**
     * Applies [radius] to the card's background and updates the card's shadow padding.
     */
    fun updateRadius(card: CardHost, radius: Float) {
        val background: RoundedBackground = loadCardDelegate(card)
        val delegateImpl = card as CardView.a
        val useCompatPadding = delegateImpl.`this$0`.getUseCompatPadding()
        val view = delegateImpl.`this$0`
        val preventCornerOverlap = view.getPreventCornerOverlap()
        // The background's fields are copied, its bounds recomputed and a redraw requested only
        // when the radius or either flag differs, so unchanged values skip that work.
        if (radius != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = radius
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // With compat padding off, the card gets no shadow padding and the padding calculation
        // below is skipped.
        if (!view.getUseCompatPadding()) {
            delegateImpl.a(0, 0, 0, 0)
            return
        }
        val currentRadius = loadCardDelegate(card).radius
        val elevation = loadCardDelegate(card).elevation
        val horizontalPadding: Float = ShadowPadding.horizontalPadding(currentRadius, elevation, view.getPreventCornerOverlap())
        // Paddings are rounded up to whole pixels, so 4.2 becomes 5.
        var hPadding: Int = ceil(horizontalPadding.toDouble()).toInt()
        var vPadding: Int = ceil(ShadowPadding.verticalPadding(currentRadius, elevation, view.getPreventCornerOverlap())
            .toDouble()).toInt()
        delegateImpl.a(hPadding, vPadding, hPadding, vPadding)
    }

    companion object {
        @JvmStatic
        fun clamp(value: Int, lowerBound: Int, upperBound: Int): Int = when {
            // For example, with bounds 0 and 10, clamp(15) gives 10 and clamp(-3) gives 0.
            value < lowerBound -> lowerBound
            value > upperBound -> upperBound
            else -> value
        }

        @JvmStatic
        fun loadCardDelegate(card: CardHost): RoundedBackground =
            (card as CardView.a).a as RoundedBackground

        @JvmStatic
        fun hasRequestBody(method: String): Boolean {
            // The comparison is case-sensitive, so "get" counts as a method with a body.
            return method != "GET" && method != "HEAD"
        }
    }
}
