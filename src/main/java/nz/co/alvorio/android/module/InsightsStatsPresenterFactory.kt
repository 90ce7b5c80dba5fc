/*
 * Builds an InsightsStatsPresenter for a held InsightsStatsFragment, adding one boolean read from
 * resources to the injected services.
 */
package nz.co.alvorio.android.module

import android.content.res.Resources
import common.BillingUnitFormatter
import nz.co.alvorio.android.module.FragmentHolder
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.presenter.InsightsStatsPresenter
import nz.co.alvorio.android.ui.dashboard.InsightsStatsFragment
import org.greenrobot.eventbus.EventBus

class InsightsStatsPresenterFactory {

    companion object {
        @JvmStatic
        fun provideInsightsStatsPresenter(holder: FragmentHolder, bus: EventBus, appState: AppState, billingUnitFormatter: BillingUnitFormatter, resources: Resources): InsightsStatsPresenter {
            // Read from a bool resource on every call, so its value follows the current resource
            // configuration.
            val trackElectricityOnTimeAPI = resources.getBoolean(R.bool.track_electricity_on_time_api)
            // holder.fragment must be an InsightsStatsFragment, or the cast throws
            // ClassCastException.
            return InsightsStatsPresenter(holder.fragment as InsightsStatsFragment, bus, appState, billingUnitFormatter, trackElectricityOnTimeAPI)
        }
    }

}
