/*
 * Picks the list heading from whether the given period is current in appState, then shows the
 * statement's products under it.
 */
package nz.co.alvorio.android.presenter

import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.dashboard.ministatements.PowerpacksUsedP4Fragment
import org.greenrobot.eventbus.EventBus
import statements.MiniStatement

/** Lists the statement's powerpacks: "to be used" in the current period, "used" in a past one. */
class PowerpacksUsedPresenter(val view: PowerpacksUsedP4Fragment, val statement: MiniStatement?, val bus: EventBus, val appState: AppState) {
    fun load(periodId: Int) {
        // A period id that isn't found, or a missing period list, counts as past. A null statement
        // shows an empty list.
        val current = appState.billingPeriods?.firstOrNull { it.periodId == periodId }?.isCurrent == true
        view.showProducts(view.getString(if (current) R.string.powerpacksToBeUsed else R.string.powerpacksUsed), statement?.retrieveAllProducts().orEmpty())
    }
}
