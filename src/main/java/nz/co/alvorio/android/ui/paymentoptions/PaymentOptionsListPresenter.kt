package nz.co.alvorio.android.ui.paymentoptions

import analytics.AnalyticsTracker
import android.content.Context
import nz.co.alvorio.android.core.AppState

class PaymentOptionsListPresenter(view: Any, val appState: AppState, val analytics: AnalyticsTracker, val context: Context) {
    val fragment = view as PaymentOptionsListFragment
}
