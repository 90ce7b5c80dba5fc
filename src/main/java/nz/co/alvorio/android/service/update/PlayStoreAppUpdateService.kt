package nz.co.alvorio.android.service.update

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import nz.co.alvorio.android.interactor.AppUpdateInteractor

class PlayStoreAppUpdateService(val appUpdateManager: AppUpdateManager, val interactor: AppUpdateInteractor, fragment: BottomSheetDialogFragment) {
    /**
     * The bound reference keeps the fragment reachable for as long as this service.
     */
    val intentSenderStarter: (IntentSender, Int, Intent?, Int, Int, Int, Bundle?) -> Unit = fragment::startIntentSenderForResult;
    /**
     * A no-op until a caller assigns it, so INSTALLED and DOWNLOADED then only unregister.
     */
    var onDownloadComplete: () -> Unit = {}
    /**
     * Statuses other than INSTALLED, FAILED, CANCELED and DOWNLOADED are ignored.
     */
    val installStateListener: InstallStateUpdatedListener by lazy { InstallStateDelegate(onInstallState) }
    val updateManager get() = this
    fun launchUpdate() = appUpdateManager.completeUpdate()
    val onInstallState: (InstallState) -> Unit = { state ->
        when (state.installStatus()) {
            // INSTALLED and DOWNLOADED both unregister and then call onDownloadComplete; FAILED and CANCELED only unregister.
            InstallStatus.INSTALLED -> {
                appUpdateManager.unregisterListener(installStateListener);
                onDownloadComplete();
            }
            InstallStatus.FAILED -> {
                appUpdateManager.unregisterListener(installStateListener);
            }
            InstallStatus.CANCELED -> {
                appUpdateManager.unregisterListener(installStateListener);
            }
            InstallStatus.DOWNLOADED -> {
                appUpdateManager.unregisterListener(installStateListener);
                onDownloadComplete();
            }
        }
    }

}
