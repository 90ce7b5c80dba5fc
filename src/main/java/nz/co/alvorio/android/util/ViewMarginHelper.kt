package nz.co.alvorio.android.util

import android.widget.CheckedTextView

object ViewMarginHelper {
    /** Shows the "save as default" row checked or unchecked. */
    fun update(checked: Boolean, view: CheckedTextView) {
        view.isChecked = checked
    }
}
