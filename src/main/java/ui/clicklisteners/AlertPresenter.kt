/*
 * Loads alerts for the selected account through the interactor's repository. The subscriber calls
 * back here to show the first alert or hide the view.
 */
package ui.clicklisteners

import analytics.AnalyticsTracker
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.AlertsInteractor
import nz.co.alvorio.android.interactor.AlertsListSubscriber
import nz.co.alvorio.android.model.Alert
import nz.co.alvorio.android.ui.alerts.AlertView

/** Loads the selected account's alerts and shows the first one on the view. */
class AlertPresenter(
    val view: AlertView,
    val appState: AppState,
    val alertsInteractor: AlertsInteractor,
    val analytics: AnalyticsTracker
) : AlertsInteractor.AlertsCallback {

    @JvmField var currentAlert: Alert? = null

    fun loadAlerts() {
        // Cancelling the previous load first means only the latest request can update the view.
        alertsInteractor.subscription?.unsubscribe()
        alertsInteractor.subscription = alertsInteractor.repository
            .getAlerts(appState.selectedAccount?.accountNumber)
            .subscribe(AlertsListSubscriber(this))
    }

    /**
     * currentAlert always matches what the view shows and is null when the view is hidden. With
     * track false an alert is shown without an analytics event.
     */
    fun setAlert(alert: Alert?, track: Boolean) {
        currentAlert = alert
        if (alert == null) {
            view.hideAlert()
            return
        }
        view.showAlert(alert)
        if (track) analytics.trackEvent("Alert shown", alert.alertType)
    }

    /**
     * An empty list hides the alert.
     */
    override fun onAlertsLoaded(alerts: List<Alert>) = setAlert(alerts.firstOrNull(), true)

    override fun onError(throwable: Throwable) = setAlert(null, false)
}
