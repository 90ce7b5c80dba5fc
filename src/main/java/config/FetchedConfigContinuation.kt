/*
 * A task continuation whose result is whatever FirebaseRemoteConfig.d returns. The fetch task is
 * captured at construction and must be a Task, or then() throws ClassCastException.
 */
package config

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FetchedConfigContinuation(@JvmField val fetchTask: Any?) : Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        // Passes the fetch task and the completed task to FirebaseRemoteConfig.d.
        return FirebaseRemoteConfig.d(fetchTask as Task<*>, task)
    }
}
