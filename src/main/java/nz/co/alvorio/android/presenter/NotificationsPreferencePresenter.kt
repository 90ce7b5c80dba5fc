/*
 * Loads the customer's notification settings, lets the screen switch each kind on or off, and
 * sends a test push. loadSettings keeps the loaded settings in settings, which setEnabled edits
 * and sends back, so setEnabled does nothing until a load has succeeded. Saves and test pushes
 * report through the callbacks, which show a message. Failures show a long toast on the UI thread.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.content.Context
import android.widget.Toast
import app.settings.NotificationState
import com.urbanairship.UAirship
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.CustomerInteractor
import nz.co.alvorio.android.interactor.NotificationPreferenceInteractor
import nz.co.alvorio.android.interactor.NotificationSettingsInteractor
import nz.co.alvorio.android.interactor.PushTestInteractor
import nz.co.alvorio.android.model.NotificationSettings
import nz.co.alvorio.android.services.dto.BaseResponse
import nz.co.alvorio.android.services.dto.NotificationsDto
import nz.co.alvorio.android.ui.settings.NotificationsPreferenceFragment

class NotificationsPreferencePresenter(
    @JvmField val fragment: NotificationsPreferenceFragment,
    @JvmField val externalId: String,
    @JvmField val customerInteractor: CustomerInteractor?,
    @JvmField val notificationPreferenceInteractor: NotificationPreferenceInteractor?,
    @JvmField val notificationSettingsInteractor: NotificationSettingsInteractor?,
    @JvmField val pushTestInteractor: PushTestInteractor?,
    @JvmField val notificationState: NotificationState?,
    @JvmField val appState: AppState,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val context: Context,
    @JvmField val timeoutDetector: TimeoutDetector?
) : NotificationSettingsInteractor.NotificationSettingsCallback, PushTestInteractor.PushTestCallback {

    /**
     * Null until the first successful load, and set on the UI thread together with showing the
     * settings.
     */
    @JvmField var settings: NotificationSettings? = null

    fun loadSettings() {
        // Without a preference interactor nothing loads and settings stays null.
        val interactor = notificationPreferenceInteractor ?: return
        interactor.subscription = interactor.repository.loadNotificationSettings(externalId)
            .subscribe({ loaded -> fragment.activity?.runOnUiThread { settings = loaded; fragment.showSettings(loaded) } }, ::onFailure)
    }

    fun setEnabled(key: String, enabled: Boolean) {
        val current = settings ?: return
        // On means the push channel only, and off means an empty list. Example:
        // setEnabled("advanced", true) sets advancedNotifications to ["push"].
        val channels: List<Any> = if (enabled) listOf("push") else emptyList()
        // Any key other than "advanced" changes basicNotifications.
        if (key == "advanced") current.advancedNotifications = channels else current.basicNotifications = channels
        notificationSettingsInteractor?.sendNotificationSettings(externalId, current, this)
    }

    fun sendTestPush() {
        analytics.track("Send test push")
        // The test push targets this device's channel id from UAirship.
        pushTestInteractor?.sendTestPush(this, UAirship.shared().channel.id)
    }

    override fun onSuccess(response: NotificationsDto) = fragment.showMessage("Notification preferences saved")

    override fun onSuccess(baseResponse: BaseResponse) = fragment.showMessage(baseResponse.message ?: "sent")

    override fun onFailure(throwable: Throwable) {
        // Posted through the fragment's activity, so when no activity is attached no toast
        // appears. A missing message shows as "error".
        fragment.activity?.runOnUiThread { Toast.makeText(context, throwable.message ?: "error", Toast.LENGTH_LONG).show() }
    }
}
