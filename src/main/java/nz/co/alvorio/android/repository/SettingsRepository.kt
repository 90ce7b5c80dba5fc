/*
 * Keeps two device flags read through NotificationState. Callers read the fields after calling
 * refresh, which is the only place they change.
 */
package nz.co.alvorio.android.repository

import app.settings.NotificationState

/** The device's notification state as the settings screen last read it. */
class SettingsRepository(private val deviceHelper: NotificationState) {
    @JvmField var notificationsDisabled = false
    @JvmField var backgroundRestricted = false

    fun refresh() {
        notificationsDisabled = deviceHelper.areNotificationsDisabled()
        backgroundRestricted = deviceHelper.isBackgroundRestricted()
    }
}
