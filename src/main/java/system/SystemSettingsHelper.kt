/*
 * Builds, but does not start, an intent to this app's notification settings; the action needs API
 * 26 or later.
 */
package system

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Intents into the system settings for this app. */
class SystemSettingsHelper(private val context: Context) {
    fun notificationSettingsIntent(): Intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
}
