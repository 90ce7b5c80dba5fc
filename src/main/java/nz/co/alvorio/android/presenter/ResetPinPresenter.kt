/*
 * complete saves whether the system allows the app's notifications, sends device metrics, clears
 * the PIN set-up flag in appState, then opens home and finishes this activity.
 */
package nz.co.alvorio.android.presenter

import androidx.core.app.NotificationManagerCompat
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.DeviceMetricsInteractor
import nz.co.alvorio.android.interactor.NotificationPreferencesStore
import nz.co.alvorio.android.interactor.PinPreferences
import nz.co.alvorio.android.ui.register.ResetPinActivity
import org.greenrobot.eventbus.EventBus

/** Holds the first PIN entry; complete() ends the set-up and opens home. */
class ResetPinPresenter(
    router: ResetPinActivity,
    val api: EventBus,
    val appState: AppState,
    prefs: PinPreferences,
    val notificationPreferenceStore: NotificationPreferencesStore,
    val deviceInteractor: DeviceMetricsInteractor
) {
    val activity = router
    /**
     * pinStore and settings both refer to the same preferences object.
     */
    val pinStore = prefs
    val settings = prefs
    var enteredPin: String? = null
    var promptAfterSave = false

    fun complete() {
        notificationPreferenceStore.savePreference(NotificationManagerCompat.from(activity).areNotificationsEnabled())
        deviceInteractor.sendDeviceMetrics()
        appState.setPinSetupRequired(false)
        activity.router.openHome()
        // Finishing after opening home removes this activity from the back stack.
        activity.finish()
    }
}
