/*
 * refresh draws nothing itself: it posts an AccountUpdatedEvent carrying the session cart, and the
 * bus subscribers redraw.
 */
package noinfo

import analytics.AnalyticsTracker
import android.content.Context
import events.AccountUpdatedEvent
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity
import org.greenrobot.eventbus.EventBus

/** Refreshes the no-info dashboard: its offers are redrawn from the account's cart. */
class NoInfoDashboardPresenter(
    val activity: NoInfoDashboardActivity,
    val context: Context,
    val eventBus: EventBus,
    val appState: AppState,
    val analyticsTracker: AnalyticsTracker
) {
    fun refresh() {
        // DataProvider.loadProductData posts the same event once products arrive.
        eventBus.post(AccountUpdatedEvent(appState.currentShoppingCart, 0))
    }
}
