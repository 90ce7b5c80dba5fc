/*
 * Two yes-or-no checks for whether notifications are restricted or disabled.
 */
package app.settings

/**
 * Whether the app's notifications can reach the user.
 */
interface NotificationState {
    fun isBackgroundRestricted(): Boolean
    fun areNotificationsDisabled(): Boolean
}
