package payment

import analytics.AnalyticsTracker
import android.content.Context
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.home.HomeActivity
import settings.AppSettings

/**
 * Stand-in for the card-payment SDK's manager, which is not available here: it keeps what the
 * app hands it and takes no payment of its own. Payments go through PaymentService.
 */
class PaymentSdkManager(
    val activity: HomeActivity,
    val context: Context,
    val settings: AppSettings,
    val appState: AppState,
    val tracker: AnalyticsTracker
)
