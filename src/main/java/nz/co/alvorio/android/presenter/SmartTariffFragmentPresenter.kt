/*
 * Gives the smart tariff screen's code a navigator, view model, analytics and app state, plus a
 * formatter that labels a property with its consumer id.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import app.tariff.SmartTariffViewModel
import dashboard.DashboardNavigator
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.ui.smarttariff.SmartTariffFragment

/** What the smart tariff screen's observers work on: the screen, its view model and state. */
class SmartTariffFragmentPresenter(
    @JvmField val fragment: SmartTariffFragment,
    @JvmField val dateInteractor: DashboardNavigator,
    @JvmField val view: SmartTariffFragment,
    @JvmField val viewModel: SmartTariffViewModel,
    @JvmField val logger: AnalyticsTracker,
    @JvmField val state: AppState
) {
    /**
     * The string is read through fragment on each call, so the fragment must be attached whenever
     * formatting runs.
     */
    val propertyFormatter = PropertyFormatter { fragment.getString(R.string.property_label, it.consumerId) }

    fun interface PropertyFormatter {
        fun format(property: Property): String
    }
}
