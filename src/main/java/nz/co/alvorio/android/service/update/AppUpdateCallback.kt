package nz.co.alvorio.android.service.update

import Z2.a_2
import nz.co.alvorio.android.interactor.AppUpdateInteractor

class AppUpdateCallback(private val service: PlayStoreAppUpdateService) : AppUpdateInteractor.Callback {
    /**
     * Rethrows, so the error reaches whatever invoked this callback.
     */
    override fun onError(error: Throwable) {
        throw error;
    }

    override fun onSuccess(appUpdateInfo: a_2) {
        // The listener is handed to c before e is called with the info.
        this.service.appUpdateManager.c(InstallStateDelegate(this.service.onInstallState));
        this.service.appUpdateManager.e(appUpdateInfo, DoneActionListener(this.service.intentSenderStarter));
    }
}
