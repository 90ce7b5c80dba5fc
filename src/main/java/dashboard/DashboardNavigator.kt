/*
 * Keeps the dashboard's day in memory and answers the FeatureGate check from AppState. The check
 * is false when there is no current property or its smart-meter flag is null.
 */
package dashboard

import app.common.FeatureGate
import java.util.Date
import nz.co.alvorio.android.core.AppState

/** The dashboard's selected day (today at first); its smart-meter features are on for a smart-meter property. */
class DashboardNavigator(private val appState: AppState) : FeatureGate {
    private var selectedDate = Date()

    fun getDate() = selectedDate

    override fun setDate(date: Date) {
        selectedDate = date
    }

    override fun isEnabled() = appState.currentProperty?.isSmartMeter == true
}
