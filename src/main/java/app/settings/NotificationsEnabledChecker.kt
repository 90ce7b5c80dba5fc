/*
 * A NotificationState that checks only whether notifications are disabled; it always reports no
 * background restriction.
 */
package app.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationsEnabledChecker(@JvmField val context: Context) : NotificationState {

    override fun isBackgroundRestricted(): Boolean = false

    override fun areNotificationsDisabled(): Boolean {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

}
