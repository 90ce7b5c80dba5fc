package nz.co.alvorio.android.module

import android.content.Context
import analytics.DefaultAnalyticsTracker
import analytics.AnalyticsConfig

class AnalyticsFactory(
    val analyticsConfig: AnalyticsConfig,
    val contextProvider: Z3.a_2<Context>
) : Y3.b_2<DefaultAnalyticsTracker> {

    /**
     * Each call builds a new tracker from the context; nothing is cached here.
     */
    override fun get(): DefaultAnalyticsTracker {
        val context = contextProvider.get()
        return DefaultAnalyticsTracker(context)
    }
}
