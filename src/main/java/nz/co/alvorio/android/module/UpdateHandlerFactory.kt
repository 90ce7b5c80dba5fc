/*
 * Builds an AppUpdateHandler through a static provider, exposed to Java by @JvmStatic.
 */
package nz.co.alvorio.android.module

import android.content.Context
import crashreporting.CrashReporter
import nz.co.alvorio.android.core.AppCenterService
import nz.co.alvorio.android.core.AppUpdateHandler
import nz.co.alvorio.android.interactor.AppUpdateInteractor
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.core.DeviceInfo
import schedulers.SchedulerProvider

class UpdateHandlerFactory {

    companion object {
        @JvmStatic
        fun provideAppUpdateHandler(module: UtilityModule, context: Context, updateInteractor: AppUpdateInteractor?, appUpdateInfoRepository: AppUpdateInfoRepository, appCenterService: AppCenterService?, schedulerProvider: SchedulerProvider, testUtils: DeviceInfo, crashReporting: CrashReporter): AppUpdateHandler {
            // The handler is built from the update interactor, which may be null, then the info
            // repository and the crash reporter, passed in that order.
            return AppUpdateHandler(updateInteractor, appUpdateInfoRepository, crashReporting)
        }
    }

}
