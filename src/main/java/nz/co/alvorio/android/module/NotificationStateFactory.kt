/*
 * Picks how notification state is checked, based on the Android version. On API 28 (Android 9) and
 * later it uses a BackgroundRestrictionChecker; on earlier versions it uses a
 * NotificationsEnabledChecker. Both work over the given context.
 */
package nz.co.alvorio.android.module

import android.content.Context
import android.os.Build
import app.settings.BackgroundRestrictionChecker
import app.settings.NotificationState
import app.settings.NotificationsEnabledChecker

object NotificationStateFactory {
    @JvmStatic
    fun create(module: AppModule, context: Context): NotificationState =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) BackgroundRestrictionChecker(context) else NotificationsEnabledChecker(context)
}
