/*
 * Turns the repository's update info stream into callback calls; the returned Subscription lets
 * the caller stop listening before an answer arrives.
 */
package nz.co.alvorio.android.interactor

import com.google.android.play.core.appupdate.AppUpdateInfo
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import rx.Subscription

class AppUpdateInteractor(private val repository: AppUpdateInfoRepository) {

    interface Callback {
        fun onSuccess(appUpdateInfo: AppUpdateInfo)
        fun onError(error: Throwable)
    }

    fun request(callback: Callback): Subscription =
        repository.appUpdateInfo().subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
}
