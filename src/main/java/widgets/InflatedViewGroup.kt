/*
 * Inflates the given layout into itself at construction, before any subclass initializers run.
 */
package widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class InflatedViewGroup(context: Context, attrs: AttributeSet?, layoutId: Int) : FrameLayout(context, attrs) {
    init {
        inflate(context, layoutId, this)
    }
}
