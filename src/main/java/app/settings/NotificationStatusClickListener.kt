/*
 * On a preference tap, refreshes the presenter's settings repository first and then tracks an
 * analytics event. The event is "notifications turned on manually" when enabled is true and
 * "background restrictions removed" when it is false.
 */
package app.settings

import androidx.preference.Preference
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

/**
 * [Preference.OnPreferenceClickListener] which refreshes settings and tracks whether notifications
 * were turned on or background restrictions removed.
 */
class NotificationStatusClickListener(@JvmField val enabled: Boolean, @JvmField val fragment: MainPreferenceFragment) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        if (enabled) {
            fragment.presenter.apply {
                settingsRepository.refresh()
                analytics.track("Notifications Turned On Manually")
            }
        } else {
            fragment.presenter.apply {
                settingsRepository.refresh()
                analytics.track("Remove Background Restrictions")
            }
        }
        // Returning false leaves the click unconsumed by this listener.
        return false
    }

}
