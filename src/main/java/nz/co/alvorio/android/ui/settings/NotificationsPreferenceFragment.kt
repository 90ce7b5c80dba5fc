/*
 * Notification preferences for the selected account. The presenter is injected with this fragment
 * and the account number, and its notification state decides whether a warning entry leads the
 * list. Two switches, for basic and advanced notifications, stay disabled until the presenter
 * calls showSettings, and each change goes to the presenter. A test push entry asks the presenter
 * to send one, and showMessage shows the presenter's feedback as a toast.
 */
package nz.co.alvorio.android.ui.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.settings.NotificationSettingsClickListener
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.interactor.NotificationPreferencesStore
import nz.co.alvorio.android.model.NotificationSettings
import nz.co.alvorio.android.presenter.NotificationsPreferencePresenter
import support.FragmentArguments

class NotificationsPreferenceFragment : PreferenceFragmentCompat() {

    @JvmField var presenter: NotificationsPreferencePresenter? = null
    @JvmField var preferences: SharedPreferences? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val component = (requireActivity().application as AlvorioApplication).component
        component.NotificationsInjector(FragmentArguments(this, component.appState.get().selectedAccount?.accountNumber.orEmpty())).inject(this)
        val context = preferenceManager.context
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            // No warning entry is added without a presenter or state, or when neither problem is
            // present; when both problems hold, the title names disabled notifications.
            presenter?.notificationState?.let { state ->
                if (state.areNotificationsDisabled() || state.isBackgroundRestricted()) addPreference(Preference(context).apply {
                    key = "notification_settings"
                    title = if (state.areNotificationsDisabled()) "Notifications are turned off" else "Background activity is restricted"
                    onPreferenceClickListener = NotificationSettingsClickListener(state.areNotificationsDisabled(), this@NotificationsPreferenceFragment)
                })
            }
            // Builds the "basic" and "advanced" switches, titled "Basic notifications" and
            // "Advanced notifications".
            for (key in listOf("basic", "advanced")) addPreference(SwitchPreferenceCompat(context).apply {
                this.key = key
                title = "${key.replaceFirstChar { it.uppercase() }} notifications"
                // The preference framework does not persist these switches: their checked state
                // comes from showSettings and changes go through the listener.
                isPersistent = false
                // Disabled so the user cannot toggle a switch before the current settings are
                // known.
                isEnabled = false
                setOnPreferenceChangeListener { _, value ->
                    presenter?.setEnabled(key, value as Boolean)
                    // The basic switch is kept on the device too, under the keys the PIN set-up writes.
                    if (key == "basic") preferences?.let { NotificationPreferencesStore(context, it).savePreference(value as Boolean) }
                    // Returning true lets the switch take the new value.
                    true
                }
            })
            addPreference(Preference(context).apply {
                key = "send_test_push"
                title = "Send test push"
                setOnPreferenceClickListener { presenter?.sendTestPush(); true }
            })
        }
        presenter?.loadSettings()
    }

    /**
     * Setting isChecked in code does not call the change listener, so showing settings never sends
     * them back to the presenter.
     */
    fun showSettings(settings: NotificationSettings) {
        for ((key, list) in listOf("basic" to settings.basicNotifications, "advanced" to settings.advancedNotifications)) {
            val kept = getString(R.string.input_pref_notifications_enabled)
            // For the basic switch, a value stored on the device under
            // input_pref_notifications_enabled wins over the server; a stored false with a
            // non-empty basic list leaves the switch off. Without a stored value, and always for
            // advanced, a switch is on exactly when its list is non-empty.
            val local = preferences?.takeIf { key == "basic" && it.contains(kept) }?.getBoolean(kept, false)
            findPreference<SwitchPreferenceCompat>(key)?.apply { isChecked = local ?: list.isNotEmpty(); isEnabled = true }
        }
    }

    fun showMessage(message: String) {
        // Posted to the UI thread so callers on other threads can use it; with no activity
        // attached nothing is shown.
        activity?.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    }
}
