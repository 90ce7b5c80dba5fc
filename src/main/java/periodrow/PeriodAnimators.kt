/*
 * Animator listeners that drive a PeriodRowHolder's controller. Per-frame updates move the day
 * slider, and end listeners set the final dollars or days.
 */
package periodrow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Per-frame listener for day animations: days are drawn while the row shows days. */
class PeriodValueUpdaterDays(private val rowHolder: PeriodRowHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // A busy or input-locked row cancels the animation. Otherwise the frame's value, which
        // must be a Float, moves the slider.
        if (rowHolder.animating || rowHolder.inputLocked) animator.cancel()
        else rowHolder.controller.onSliderChanged(animator.animatedValue as Float)
    }
}

/** Draws the target dollars when a dollar animation ends, unless the row has left the dollar view. */
class DollarAnimatorListener(private val rowHolder: PeriodRowHolder, private val amount: Float) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val controller = rowHolder.controller
        // The final amount is drawn only while the row is collapsed and its period is open.
        if (!controller.expanded && controller.periodData.period.isOpen) {
            rowHolder.showDollarAmount(amount)
            controller.updateLabel(amount)
        }
    }
}

/** Draws the target days when a day animation ends. */
class DayAnimatorListener(private val rowHolder: PeriodRowHolder, private val days: Float) : AnimatorListenerAdapter() {
    /**
     * Applies the target days whenever the animation ends.
     */
    override fun onAnimationEnd(animation: Animator) = rowHolder.controller.onSliderChanged(days)
}
