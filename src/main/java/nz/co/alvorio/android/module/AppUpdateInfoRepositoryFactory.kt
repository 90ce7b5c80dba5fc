package nz.co.alvorio.android.module

import com.google.android.play.core.appupdate.AppUpdateManager
import android.content.SharedPreferences
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.util.ResultCache

class AppUpdateInfoRepositoryFactory(
    val module: UtilityModule,
    val appUpdateManagerProvider: Z3.a_2<AppUpdateManager>,
    val sharedPreferencesProvider: Z3.a_2<SharedPreferences>
) : Y3.b_2<AppUpdateInfoRepository> {

    /**
     * Each call builds a fresh repository with its own ResultCache, so no cached results are
     * shared between instances.
     */
    override fun get(): AppUpdateInfoRepository {
        return AppUpdateInfoRepository(
            appUpdateManagerProvider.get(),
            sharedPreferencesProvider.get(),
            ResultCache(0)
        )
    }
}
