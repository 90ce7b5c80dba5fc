/*
 * Builds a new AppUpdateInfoRepository on each get() call, as a Dagger Factory. It takes the
 * update manager and shared preferences from their providers at that moment and pairs them with a
 * fresh ResultCache.
 */
package nz.co.alvorio.android.module

import com.google.android.play.core.appupdate.AppUpdateManager
import android.content.SharedPreferences
import dagger.internal.Factory
import javax.inject.Provider
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.util.ResultCache

class AppUpdateInfoRepositoryFactory(
    val module: UtilityModule,
    val appUpdateManagerProvider: Provider<AppUpdateManager>,
    val sharedPreferencesProvider: Provider<SharedPreferences>
) : Factory<AppUpdateInfoRepository> {

    override fun get(): AppUpdateInfoRepository {
        // The arguments follow the repository constructor's order: update manager, preferences,
        // then cache. A new cache is made per call, so no two repositories from this factory share
        // cached results.
        return AppUpdateInfoRepository(
            appUpdateManagerProvider.get(),
            sharedPreferencesProvider.get(),
            ResultCache(0)
        )
    }
}
