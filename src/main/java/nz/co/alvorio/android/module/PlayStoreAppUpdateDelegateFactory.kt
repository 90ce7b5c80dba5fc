/*
 * Builds a PlayStoreAppUpdateDelegate for the view in a ScreenModule, wiring in app state, the
 * update handler and the Play Core AppUpdateManager.
 */
package nz.co.alvorio.android.module

import com.google.android.play.core.appupdate.AppUpdateManager
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.AppUpdateHandler
import nz.co.alvorio.android.core.PlayStoreAppUpdateDelegate

class PlayStoreAppUpdateDelegateFactory {

    companion object {
        @JvmStatic
        fun providePlayStoreAppUpdateDelegate(
            holder: ScreenModule,
            appState: AppState,
            appUpdateHandler: AppUpdateHandler?,
            appUpdateManager: AppUpdateManager
        ): PlayStoreAppUpdateDelegate {
            // appUpdateHandler may be null and is passed as is. The arguments keep the order of
            // this method's parameters after the holder.
            return PlayStoreAppUpdateDelegate(
                holder.view,
                appState,
                appUpdateHandler,
                appUpdateManager
            )
        }
    }

}
