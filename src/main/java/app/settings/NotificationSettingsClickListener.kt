/*
 * Handles a preference tap by opening the system app-details settings screen for this package and
 * tracking an analytics event. Both branches do the same thing except for the event name: true
 * records notifications turned on manually, and false records removal of background restrictions.
 * Nothing happens when there is no presenter. The intent is started only while the presenter's
 * fragment has an activity.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.preference.Preference
import nz.co.alvorio.android.ui.settings.NotificationsPreferenceFragment

/**
 * [Preference.OnPreferenceClickListener] opening the app's system details settings.
 */

class NotificationSettingsClickListener(@JvmField val enabled: Boolean, @JvmField val fragment: NotificationsPreferenceFragment) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        if (enabled) {
            fragment.presenter?.let {
                // Sets ignoreTimeout on the presenter's timeout detector, if there is one, before
                // the user is sent away to system settings.
                it.timeoutDetector?.ignoreTimeout = true
                with(it.fragment) {
                    activity?.also {
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // The "package" scheme URI tells the details-settings action which
                            // app's page to show.
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                        }.also { intent ->
                            startActivity(intent)
                        }
                    }
                }

                it.analytics.track("Notifications Turned On Manually")
            }
        } else {
            fragment.presenter?.let {
                it.timeoutDetector?.ignoreTimeout = true
                with(it.fragment) {
                    activity?.also {
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                        }.also { intent ->
                            startActivity(intent)
                        }
                    }
                }

                it.analytics.track("Remove Background Restrictions")
            }
        }

        // Returning false tells the preference that this listener did not consume the click.
        return false
    }

}
