package analytics

import kotlin.jvm.internal.Intrinsics
import model.NamedSet

/** Builds the analytics tracker of one screen. */
object ScreenTrackers {
    @JvmStatic
    fun forScreen(
        config: AnalyticsConfig,
        backends: Set<*>?,
        parameterName: String,
        screen: String,
        values: Set<*>): NamedSet {
        // Throws when backends is null, naming parameterName. Otherwise it builds the NamedSet from
        // screen and values alone.
        Intrinsics.checkNotNullParameter(backends, parameterName)
        return NamedSet(screen, values)
    }
}
