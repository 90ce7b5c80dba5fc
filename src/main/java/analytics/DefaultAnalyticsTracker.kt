/*
 * Sends screens and events to FirebaseAnalytics. A screen becomes a screen_view event that carries
 * screen_name and category; any other event keeps its own name and gets category, label and each
 * parameter added as string entries.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import nz.co.alvorio.android.model.analytics.AnalyticsParameter

class DefaultAnalyticsTracker(context: Context) : AnalyticsBackend {
    /**
     * Each tracker fetches the instance from getInstance once; the context is used only here.
     */
    private val firebase = FirebaseAnalytics.getInstance(context)

    override fun trackScreen(category: String, screen: String) =
        firebase.logEvent("screen_view", Bundle().apply {
            putString("screen_name", screen)
            putString("category", category)
        })

    override fun trackEvent(category: String, event: String, label: String?, parameters: Array<out AnalyticsParameter>) =
        firebase.logEvent(event, Bundle().apply {
            putString("category", category)
            // A null label is stored as a null entry, not left out.
            putString("label", label)
            // Each key is the parameter key's name in lowercase, so two parameters with the same
            // key leave only the later value in the Bundle.
            parameters.forEach { putString(it.key.name.lowercase(), it.value) }
        })
}
