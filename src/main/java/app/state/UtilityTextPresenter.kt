/*
 * Chooses between a single property label and a property count for the account header.
 */
package app.state

import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.ui.view.utilityview.UtilityTextView

/** Words the account header's property line. */
class UtilityTextPresenter(val view: UtilityTextView) {
    var summarizeMultipleProperties = false

    fun showProperties(properties: List<Property>) {
        // singleOrNull gives null for zero properties or for several. For example, three
        // properties show a count of 3 and an empty list shows a count of 0.
        val property = properties.singleOrNull()
        if (property == null) view.showPropertyCount(properties.size)
        else view.showProperty(view.context.getString(R.string.property_label, property.consumerId))
    }
}
