/*
 * Handles clicks for two container types, chosen by the action code. Action 0 toggles the property
 * selector inside a PropertySelectedField, and any other value selects the clicked view within a
 * RadioGroupFlexible.
 */
package ui.controls

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import nz.co.alvorio.android.ui.RadioGroupFlexible
import nz.co.alvorio.android.ui.widget.propertyselector.PropertySelectedField

class PropertySelectorClickListener(val container: LinearLayout, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // action selects which container this listener was created for
        when (action) {
            0 -> {
                val container = container as PropertySelectedField
                val selector = container.propertySelector
                // When no selector is attached, the click does nothing.
                if (selector != null) {
                    if (selector.isExpanded) {
                        selector.collapse()
                    } else {
                        selector.expand()
                    }
                }
            }
            else -> {
                val container = container as RadioGroupFlexible
                // The clicked view itself is cast, so in this branch the listener has to be
                // attached to RadioButtons.
                container.selectButton(v as RadioButton)
            }
        }
    }
}
