/*
 * Reads and writes a view's start, top and bottom margins through MarginLayoutParams.
 */
package nz.co.alvorio.android.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.CheckedTextView

object ViewMarginHelper {
    /** Shows the "save as default" row checked or unchecked. */
    fun update(checked: Boolean, view: CheckedTextView) {
        view.isChecked = checked
    }

    /**
     * start rather than left, so margins follow right-to-left layouts.
     */
    class Margins(var start: Int, var top: Int, @JvmField var bottom: Int = 0)

    @JvmStatic
    fun getMargins(view: View): Margins =
        (view.layoutParams as? MarginLayoutParams)?.let { Margins(it.marginStart, it.topMargin, it.bottomMargin) } ?: Margins(0, 0)

    @JvmStatic
    fun setMargins(view: View, margins: Margins) {
        // Replaces non-margin params with wrap-content margin params. Assigning layoutParams asks
        // for a new layout.
        view.layoutParams = ((view.layoutParams as? MarginLayoutParams) ?: MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
            marginStart = margins.start
            topMargin = margins.top
            bottomMargin = margins.bottom
        }
    }
}
