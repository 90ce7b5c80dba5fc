/*
 * Main settings screen built in code. onCreate registers the change-PIN result launcher, and
 * onCreatePreferences injects the presenter and builds the entries. Every onResume asks the
 * presenter to refresh the notification status, which it reports back through
 * showNotificationStatus. Entries either name a fragment class, carry an intent or open a
 * confirmation dialog whose listeners hold this fragment, and a result from another screen also
 * leads back to a status refresh.
 */
package nz.co.alvorio.android.ui.settings

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import app.settings.NotificationStatusClickListener
import app.settings.PinOrMovingDialogListener
import app.settings.ChangePinResultCallback
import app.settings.ToggleCancelListener
import app.settings.ToggleResetDialogListener
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.presenter.MainPreferencePresenter
import nz.co.alvorio.android.ui.help.HelpFragment
import nz.co.alvorio.android.ui.legal.LegalActivity
import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment
import nz.co.alvorio.android.ui.settings.mydevices.MyDevicesActivity
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesActivity
import preferences.MainPreferenceModule
import system.SystemSettingsHelper

/** The settings screen: notification status, account, notification preferences, devices, PIN, referrals, help, feedback and legal. */
class MainPreferenceFragment : PreferenceFragmentCompat() {
    lateinit var presenter: MainPreferencePresenter
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var systemSettingsHelper: SystemSettingsHelper
    /**
     * Set in onCreate and null before that.
     */
    var changePinLauncher: ActivityResultLauncher<Intent>? = null
    /** The toggle that a cancelled dialog puts back on; none of this screen's dialogs sets one yet. */
    @JvmField var resetToggle: TwoStatePreference? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Result launchers must be registered before the fragment is started, and onCreate meets
        // that rule; the callback, which holds this fragment, receives the launched screen's
        // result.
        changePinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChangePinResultCallback(this))
        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        (requireActivity().application as AlvorioApplication).component.mainPreferenceComponent(MainPreferenceModule(this)).inject(this)
        // Injection on the line above comes first because systemSettingsHelper is read while the
        // entries are built and analyticsTracker right after.
        val context = preferenceManager.context
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            // Hidden until showNotificationStatus finds a problem. Its intent opens the system
            // notification settings, but a click listener added later may handle the click first.
            addPreference(Preference(context).apply { key = "notification_status"; isVisible = false; intent = systemSettingsHelper.notificationSettingsIntent() })
            // Entries with a fragment class name are opened by the preference framework on click,
            // not by code here.
            addPreference(Preference(context).apply { key = "account_details"; title = "Account details"; fragment = AccountPreferencesFragment::class.java.name })
            addPreference(Preference(context).apply { key = "notifications"; title = "Notifications"; fragment = NotificationsPreferenceFragment::class.java.name })
            addPreference(Preference(context).apply { key = "my_devices"; title = "My devices"; intent = Intent(context, MyDevicesActivity::class.java) })
            addPreference(Preference(context).apply {
                key = "change_pin"
                title = "Change PIN"
                // The dialog's Continue button, its Cancel button and a cancel by other means each
                // go to a listener given this fragment; returning true marks the click as handled.
                setOnPreferenceClickListener {
                    AlertDialog.Builder(requireContext()).setMessage("Confirm your current PIN, then choose a new one.")
                        .setPositiveButton("Continue", PinOrMovingDialogListener(this@MainPreferenceFragment, 0))
                        .setNegativeButton("Cancel", ToggleResetDialogListener(this@MainPreferenceFragment))
                        .setOnCancelListener(ToggleCancelListener(this@MainPreferenceFragment)).show()
                    true
                }
            })
            addPreference(Preference(context).apply { key = "switch_your_mates"; title = "Switch your mates"; intent = Intent(context, SwitchYourMatesActivity::class.java) })
            addPreference(Preference(context).apply { key = "help"; title = "Help"; fragment = HelpFragment::class.java.name })
            addPreference(Preference(context).apply { key = "send_feedback"; title = "Send feedback"; fragment = SendFeedbackFragment::class.java.name })
            addPreference(Preference(context).apply { key = "legal"; title = "Legal"; intent = Intent(context, LegalActivity::class.java) })
        }
        // Recorded each time the preference screen is built, including after recreation.
        analyticsTracker.trackScreen("Settings")
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up changes made in system settings while this screen
        // was in the background.
        presenter.showNotificationStatus()
    }

    /**
     * Shows the status entry when either flag is set, and notifications being off wins the title
     * when both are. For example, (false, true) shows "Background activity is restricted", while
     * (false, false) hides the entry although its text is still set. The click listener is rebuilt
     * with the current notificationsDisabled value on every call.
     */
    fun showNotificationStatus(notificationsDisabled: Boolean, backgroundRestricted: Boolean) {
        // Does nothing if the entry is missing from the screen.
        findPreference<Preference>("notification_status")?.apply {
            isVisible = notificationsDisabled || backgroundRestricted
            title = if (notificationsDisabled) "Notifications are turned off" else "Background activity is restricted"
            summary = "Open system settings"
            onPreferenceClickListener = NotificationStatusClickListener(notificationsDisabled, this@MainPreferenceFragment)
        }
    }

    /** A screen opened from here came back: its result may have changed what the status shows. */
    fun handleResult(requestCode: Int, data: Intent?) = presenter.showNotificationStatus()
}
