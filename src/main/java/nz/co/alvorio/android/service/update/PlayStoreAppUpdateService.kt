package nz.co.alvorio.android.service.update

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import nz.co.alvorio.android.interactor.AppUpdateInteractor

class PlayStoreAppUpdateService(val appUpdateManager: AppUpdateManager, val interactor: AppUpdateInteractor, fragment: BottomSheetDialogFragment) {
    /**
     * The bound reference keeps the fragment reachable for as long as this service.
     */
    val intentSenderStarter: (IntentSender, Int, Intent?, Int, Int, Int, Bundle?) -> Unit = fragment::startIntentSenderForResult;
    /**
     * A no-op until a caller assigns it, so statuses 4 and 11 then only unregister.
     */
    var onDownloadComplete: () -> Unit = {}
    /**
     * Statuses other than 4, 5, 6 and 11 are ignored.
     */
    val installStateListener: InstallStateUpdatedListener by lazy { InstallStateDelegate(onInstallState) }
    val updateManager get() = this
    fun launchUpdate() = appUpdateManager.completeUpdate()
    val onInstallState: (InstallState) -> Unit = { state ->
        when (state.installStatus()) {
            // Statuses 4 and 11 both unregister and then call onDownloadComplete; 5 and 6 only unregister.
            4 -> {
                appUpdateManager.unregisterListener(installStateListener);
                onDownloadComplete();
            }
            5 -> {
                appUpdateManager.unregisterListener(installStateListener);
            }
            6 -> {
                appUpdateManager.unregisterListener(installStateListener);
            }
            11 -> {
                appUpdateManager.unregisterListener(installStateListener);
                onDownloadComplete();
            }
        }
    }

}
