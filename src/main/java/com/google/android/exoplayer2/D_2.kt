package com.google.android.exoplayer2

import callbacks.ErrorListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import util.ListenerList

class D_2(@JvmField val e: Any?) : ListenerList.Event, Continuation<Any?, Any?>, OnFailureListener {

    override fun invoke(listener: Any?) {
        (listener as H0_2.c_2).l((e as F0_2).g)
    }

    override fun onFailure(exception: Exception) {
        (e as ErrorListener).onError(exception)
    }

    override fun then(task: Task<Any?>): Any? {
        // Passes the task held in e and the completed task to FirebaseRemoteConfig.d.
        return FirebaseRemoteConfig.d(e as Task<*>, task)
    }
}
