/*
 * Injects its presenter on inflate and sends clicks to a SummaryClickListener. showMore and
 * showLess set the sibling description's line limit and swap this button's label. The parent must
 * be a ViewGroup that contains timeline_description.
 */
package nz.co.alvorio.android.ui.timeline

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ShowMoreBinding
import app.timeline.ShowMoreLessPresenter
import app.timeline.SummaryClickListener
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication

/** "Show more" under an ad-hoc notification: expands the row's description, then "Show less" folds it back. */
class ShowMoreLessButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var presenter: ShowMoreLessPresenter

    override fun onFinishInflate() {
        super.onFinishInflate()
        (context.applicationContext as AlvorioApplication).component.createShowMoreLessInjector(ShowMoreBinding(this)).inject(this)
        setOnClickListener(SummaryClickListener(this, 0))
    }

    /**
     * Int.MAX_VALUE lifts the line limit, and the label then offers to fold it back.
     */
    fun showMore(animate: Boolean) = show(Int.MAX_VALUE, R.string.show_less, animate)

    fun showLess(animate: Boolean) = show(COLLAPSED_LINES, R.string.show_more, animate)

    private fun show(lines: Int, label: Int, animate: Boolean) {
        // The delayed transition starts before the changes, so the parent animates the new line
        // count.
        if (animate) TransitionManager.beginDelayedTransition(parent as ViewGroup)
        (parent as ViewGroup).findViewById<TextView>(R.id.timeline_description).maxLines = lines
        findViewById<TextView>(R.id.show_more_label).setText(label)
    }

    companion object {
        const val COLLAPSED_LINES = 2
    }
}
