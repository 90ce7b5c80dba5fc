package payment

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import nz.co.alvorio.android.core.AppState
import org.greenrobot.eventbus.EventBus

/**
 * Stand-in for the card-payment SDK's manager, which is not available here: it keeps what the
 * app hands it and takes no payment of its own. Payments go through PaymentService.
 */
class PaymentSdkManager(
    val activity: Activity,
    val context: Context,
    val settings: EventBus,
    val appState: AppState,
    val tracker: AnalyticsTracker
)
