/*
 * start asks for update info and, once that succeeds, opens a flexible update with request code 0.
 * view must be an Activity, or the cast throws inside the listener. updateFlow returns the
 * delegate itself.
 */
package nz.co.alvorio.android.core

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType

/** Starts the Play Store's flexible update flow from the screen's activity. */
class PlayStoreAppUpdateDelegate(
    val view: Any?,
    val appState: AppState,
    val appUpdateHandler: AppUpdateHandler?,
    val appUpdateManager: AppUpdateManager
) {
    val updateFlow get() = this

    fun start() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            appUpdateManager.startUpdateFlowForResult(it, AppUpdateType.FLEXIBLE, view as Activity, 0)
        }
    }
}
