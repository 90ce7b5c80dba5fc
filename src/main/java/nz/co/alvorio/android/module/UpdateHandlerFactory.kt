package nz.co.alvorio.android.module

import android.content.Context
import crashreporting.CrashReporter
import nz.co.alvorio.android.core.AppCenterService
import nz.co.alvorio.android.core.AppUpdateHandler
import nz.co.alvorio.android.interactor.UpdateInteractor
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.util.TestUtil
import schedulers.SchedulerProvider

class UpdateHandlerFactory {

    companion object {
        @JvmStatic
        fun provideAppUpdateHandler(module: UtilityModule, context: Context, updateInteractor: UpdateInteractor?, appUpdateInfoRepository: AppUpdateInfoRepository, appCenterService: AppCenterService?, schedulerProvider: SchedulerProvider, testUtils: TestUtil, crashReporting: CrashReporter): AppUpdateHandler {
            return AppUpdateHandler(updateInteractor, appUpdateInfoRepository, crashReporting)
        }
    }

}
