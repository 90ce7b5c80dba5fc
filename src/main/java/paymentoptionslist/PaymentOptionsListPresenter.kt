/*
 * The view is cast at construction, so anything other than a PaymentOptionsListFragment throws at
 * once.
 */
package paymentoptionslist

import analytics.AnalyticsTracker
import android.content.Context
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsListFragment

class PaymentOptionsListPresenter(view: Any, val appState: AppState, val analytics: AnalyticsTracker, val context: Context) {
    val fragment = view as PaymentOptionsListFragment
}
