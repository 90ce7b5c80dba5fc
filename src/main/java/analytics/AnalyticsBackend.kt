/*
 * The sink that events are reported to; DefaultAnalyticsTracker implements it with
 * FirebaseAnalytics and attaches the category to each event.
 */
package analytics

import nz.co.alvorio.android.model.analytics.AnalyticsParameter

interface AnalyticsBackend {
    fun trackScreen(category: String, screen: String)

    fun trackEvent(category: String, event: String, label: String?, parameters: Array<out AnalyticsParameter>)
}
