/*
 * Keeps the PropertySelector it controls. Only once a selector is given are taps routed to a
 * PropertySelectorClickListener built from this field.
 */
package nz.co.alvorio.android.ui.widget.propertyselector

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ui.controls.PropertySelectorClickListener

/** Shows the selected property; a tap expands or collapses its selector. */
class PropertySelectedField(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var propertySelector: PropertySelector? = null
        private set

    fun setPropertySelector(selector: PropertySelector) {
        propertySelector = selector
        // Until a selector is set the field has no click listener, so taps do nothing.
        setOnClickListener(PropertySelectorClickListener(this, 0))
    }
}
