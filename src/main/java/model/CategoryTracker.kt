/*
 * Sends each screen and event, tagged with name, to every AnalyticsBackend in values. Other
 * elements are skipped, and the getter refilters on each call.
 */
package model

import analytics.AnalyticsBackend
import analytics.AnalyticsTracker
import nz.co.alvorio.android.model.analytics.AnalyticsParameter

class CategoryTracker(val name: String, val values: Set<*>) : AnalyticsTracker {
    private val backends get() = values.filterIsInstance<AnalyticsBackend>()

    override fun trackScreen(screen: String) = backends.forEach { it.trackScreen(name, screen) }

    /**
     * The cast picks the label overload rather than the vararg one.
     */
    override fun trackEvent(event: String) = trackEvent(event, null as String?)

    override fun trackEvent(event: String, label: String?) = backends.forEach { it.trackEvent(name, event, label, emptyArray()) }

    override fun trackEvent(event: String, vararg parameters: AnalyticsParameter) =
        backends.forEach { it.trackEvent(name, event, null, parameters) }
}
