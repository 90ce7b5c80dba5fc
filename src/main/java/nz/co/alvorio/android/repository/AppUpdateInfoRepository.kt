/*
 * Gives one update-info stream, built by an AppUpdateListener and stored under a fixed cache key;
 * BUFFER mode holds emissions until the subscriber requests them instead of dropping them.
 */
package nz.co.alvorio.android.repository

import android.content.SharedPreferences
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import nz.co.alvorio.android.util.ResultCache
import rx.Emitter
import rx.Observable

class AppUpdateInfoRepository(
    val appUpdateManager: AppUpdateManager,
    val preferences: SharedPreferences,
    private val cache: ResultCache<String, AppUpdateInfo>
) {
    fun appUpdateInfo(): Observable<AppUpdateInfo> =
        cache.get("appUpdateInfo") { Observable.create(AppUpdateListener(this), Emitter.BackpressureMode.BUFFER) }
}
