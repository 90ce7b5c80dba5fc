/*
 * Advanced and basic notification lists, empty until set and exposed as plain fields.
 */
package nz.co.alvorio.android.model

class NotificationSettings {
    @JvmField var advancedNotifications: List<Any> = emptyList()
    @JvmField var basicNotifications: List<Any> = emptyList()
}
