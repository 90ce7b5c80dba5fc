/*
 * Passes each update info it receives to the emitter; it never completes or errors the stream.
 */
package nz.co.alvorio.android.repository

import com.google.android.play.core.appupdate.AppUpdateInfo
import rx.Emitter

class AppUpdateSuccessListener(private val emitter: Emitter<AppUpdateInfo>) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) = emitter.onNext(info)
}
