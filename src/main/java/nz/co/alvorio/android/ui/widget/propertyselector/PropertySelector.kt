/*
 * Expanded state is just the view's visibility. A view left INVISIBLE therefore reads as
 * collapsed, and GONE also frees its layout space.
 */
package nz.co.alvorio.android.ui.widget.propertyselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** The property list that a PropertySelectedField opens and closes. */
class PropertySelector(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val isExpanded: Boolean
        get() = visibility == View.VISIBLE

    fun expand() {
        visibility = View.VISIBLE
    }

    fun collapse() {
        visibility = View.GONE
    }

    /**
     * Hands a single untyped value to whoever listens.
     */
    interface Callback {
        fun call(value: Any?)
    }
}
