/*
 * Reads orientation from the context's resources on every call, so it follows rotation; square or
 * undefined counts as not landscape.
 */
package device

import android.content.Context
import android.content.res.Configuration

/** The device's current configuration. */
class DeviceConfig(private val context: Context) {
    fun isLandscape() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
