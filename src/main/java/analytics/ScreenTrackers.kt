/*
 * A single factory that gives each screen a CategoryTracker built from its screen name and values.
 */
package analytics

import kotlin.jvm.internal.Intrinsics
import model.CategoryTracker

/** Builds the analytics tracker of one screen. */
object ScreenTrackers {
    @JvmStatic
    fun forScreen(
        config: AnalyticsConfig,
        backends: Set<*>?,
        parameterName: String,
        screen: String,
        values: Set<*>): CategoryTracker {
        // Throws when backends is null, naming parameterName. Otherwise it builds the CategoryTracker from
        // screen and values alone.
        Intrinsics.checkNotNullParameter(backends, parameterName)
        return CategoryTracker(screen, values)
    }
}
