/*
 * Exposes the period rows, which are this layout's child views, by count and by position.
 */
package nz.co.alvorio.android.ui.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** The balance card's column of period rows. */
class PeriodRowsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val count: Int
        get() = childCount

    /**
     * getChildAt returns null for an index outside 0 until count.
     */
    fun getViewAt(index: Int): View? = getChildAt(index)
}
