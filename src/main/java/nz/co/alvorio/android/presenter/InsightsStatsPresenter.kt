package nz.co.alvorio.android.presenter

import common.BillingUnitFormatter
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.dashboard.InsightsStatsFragment
import org.greenrobot.eventbus.EventBus

/** The insights stats card's presenter, with the build's track-electricity-on-time flag. */
class InsightsStatsPresenter(
    val fragment: InsightsStatsFragment,
    val bus: EventBus,
    val appState: AppState,
    val billingUnitFormatter: BillingUnitFormatter,
    val trackElectricityOnTimeAPI: Boolean
)
