/*
 * showProperty fills the header from a property. No property hides the selector, "gas" gets the
 * gas icon and any other utility gets the electricity icon, and the label carries the consumer id.
 * PropertySelection records the attached presenter and shows the current property on attach.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.module.PropertyViewHolder

/** Shows the selected property of the app state in the property header while attached. */
class PropertySelectorPresenter(val views: PropertyViewHolder, val appState: AppState, val logger: AnalyticsTracker) {

    val propertySelection = PropertySelection()

    fun showProperty(property: Property?) {
        // Icons are cleared first so that an earlier property's icon doesn't remain when the
        // header changes or hides.
        views.iconView.clearUtilities()
        if (property == null) {
            views.selector.hide()
            return
        }
        views.selector.visibility = android.view.View.VISIBLE
        // Only the exact string "gas" picks gas.
        if (property.utilityType == "gas") views.iconView.addGas() else views.iconView.addElectricity()
        views.textView.showProperty(views.textView.context.getString(R.string.property_label, property.consumerId))
    }

    inner class PropertySelection {
        var attached: PropertySelectorPresenter? = null

        fun attach(presenter: PropertySelectorPresenter) {
            attached = presenter
            presenter.showProperty(appState.currentProperty)
        }

        fun detach() {
            attached = null
        }
    }
}
