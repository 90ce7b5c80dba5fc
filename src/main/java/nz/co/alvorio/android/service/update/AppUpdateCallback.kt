/*
 * Answers the app update check. On success it starts a flexible Play Store update through
 * PlayStoreAppUpdateService's manager. On failure it throws the error again.
 */
package nz.co.alvorio.android.service.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import nz.co.alvorio.android.interactor.AppUpdateInteractor

class AppUpdateCallback(private val service: PlayStoreAppUpdateService) : AppUpdateInteractor.Callback {
    override fun onError(error: Throwable) {
        // The error propagates to whoever invoked onError.
        throw error;
    }

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        // The listener is registered before the update flow starts with the info.
        this.service.appUpdateManager.registerListener(this.service.installStateListener);
        // The fragment's startIntentSenderForResult launches the flow with REQUEST_CODE.
        this.service.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, IntentSenderStarterAdapter(this.service.intentSenderStarter), REQUEST_CODE);
    }

    companion object {
        /**
         * Identifies the update flow's result when it returns to the fragment.
         */
        private const val REQUEST_CODE = 1
    }
}
