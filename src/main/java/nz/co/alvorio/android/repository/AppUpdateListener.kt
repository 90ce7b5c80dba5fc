/*
 * Bridges the Play app-update lookup into an Rx emitter by hooking the emitter into the Task
 * returned by getAppUpdateInfo.
 */
package nz.co.alvorio.android.repository

import app.lambdas.EmitterCompleter
import app.lambdas.SuccessForwarder
import com.google.android.play.core.appupdate.AppUpdateInfo
import rx.Emitter
import rx.functions.Action1

class AppUpdateListener(private val repository: AppUpdateInfoRepository): Action1<Emitter<AppUpdateInfo>> {
    override fun call(emitter: Emitter<AppUpdateInfo>) {
        val task = repository.appUpdateManager.getAppUpdateInfo()
        // A success is passed through SuccessForwarder and AppUpdateSuccessListener, a failure
        // goes to onError, and completion, which fires after either outcome, goes to
        // EmitterCompleter.
        task.addOnSuccessListener(SuccessForwarder(AppUpdateSuccessListener(emitter)))
                .addOnFailureListener(emitter::onError)
                .addOnCompleteListener(EmitterCompleter(emitter))
    }
}
