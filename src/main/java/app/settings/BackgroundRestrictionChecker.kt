/*
 * Reports notification state from live system services, with ActivityManager for background
 * restriction and NotificationManagerCompat for disabled notifications, querying them again on
 * every call.
 */
package app.settings

import android.app.ActivityManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class BackgroundRestrictionChecker(@JvmField val context: Context) : NotificationState {

    override fun isBackgroundRestricted(): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.isBackgroundRestricted
    }

    override fun areNotificationsDisabled(): Boolean {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

}
