/*
 * Builds a new DefaultAnalyticsTracker on each get() call, as a Dagger Factory, using the Context
 * taken from the injected provider.
 */
package nz.co.alvorio.android.module

import android.content.Context
import analytics.DefaultAnalyticsTracker
import analytics.AnalyticsConfig
import dagger.internal.Factory
import javax.inject.Provider

class AnalyticsFactory(
    val analyticsConfig: AnalyticsConfig,
    val contextProvider: Provider<Context>
) : Factory<DefaultAnalyticsTracker> {

    override fun get(): DefaultAnalyticsTracker {
        // The Context is fetched when get() runs, not when the factory is built.
        val context = contextProvider.get()
        return DefaultAnalyticsTracker(context)
    }
}
