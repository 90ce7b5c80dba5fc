/*
 * Opens the account chooser screen: openAccountChooser logs an analytics event that names the
 * screen through the given label, then starts SwitchAccountActivity from the overview view's
 * context.
 */
package app.ui.accountchooser

import android.content.Intent
import analytics.AnalyticsTracker
import app.binding.UtilityViewUpdater
import app.state.UtilityTextPresenter
import nz.co.alvorio.android.model.analytics.AnalyticsParameter
import nz.co.alvorio.android.model.analytics.AnalyticsParameterKey
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity

class AccountChooserLauncher(
    val view: AccountSelectorOverviewView,
    val utilityViewUpdater: UtilityViewUpdater,
    val utilityTextPresenter: UtilityTextPresenter,
    val analytics: AnalyticsTracker
) {
    var opened = false
    var showNotificationBadge = false

    /**
     * gaLabel is used twice, in the event name and as the SCREEN parameter, so "Home" gives
     * "Tapped to open account chooser on Home Screen".
     */
    fun openAccountChooser(gaLabel: String) {
        analytics.trackEventWithParameters(
            "Tapped to open account chooser on ${gaLabel} Screen",
            AnalyticsParameter(AnalyticsParameterKey.SCREEN, gaLabel)
        )

        val context = view.context
        val intent = Intent(view.context, SwitchAccountActivity::class.java)
        context.startActivity(intent)
    }
}
