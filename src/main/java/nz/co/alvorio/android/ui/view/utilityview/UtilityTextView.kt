/*
 * Each show method replaces the text except showUtilityPropertyCount. That method appends " · "
 * and a pluralised count to what is already shown, so it follows showUtilities.
 */
package nz.co.alvorio.android.ui.view.utilityview

import android.content.Context
import android.util.AttributeSet
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.widget.overrides.TextView

/** Says how many properties, and of which utilities, the account header stands for. */
class UtilityTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun showPropertyCount(count: Int) {
        // count picks the plural form and also fills its placeholder.
        text = resources.getQuantityString(R.plurals.property_count, count, count)
    }

    fun showSingleProperty() = setText(R.string.single_property)

    fun showMultiplePropertiesSummary() = setText(R.string.multiple_properties_summary)

    fun showUtilities(electricity: Boolean, gas: Boolean) = setText(
        if (electricity && gas) R.string.utilities_both else if (gas) R.string.utility_gas else R.string.utility_electricity)

    fun showUtilityPropertyCount(count: Int) {
        text = "$text · " + resources.getQuantityString(R.plurals.property_count, count, count)
    }

    fun showProperty(name: String?) {
        text = name
    }
}
