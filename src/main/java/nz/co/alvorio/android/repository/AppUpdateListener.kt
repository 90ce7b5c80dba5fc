package nz.co.alvorio.android.repository

import rx.functions.Action1

class AppUpdateListener(private val repository: AppUpdateInfoRepository): Action1<x6.b_2> {
    override fun call(emitter: x6.b_2) {
        // Success, failure and completion listeners all get the same emitter.
        val task = repository.appUpdateManager.b()
        task.addOnSuccessListener(com.google.android.exoplayer2.C_2(AppUpdateSuccessListener(emitter)))
                .addOnFailureListener(com.google.android.exoplayer2.D_2(emitter))
                .addOnCompleteListener(androidx.work.impl.D_2(emitter))
    }
}
