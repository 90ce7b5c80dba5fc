/*
 * Wraps one untyped target for three uses: an Rx action, a Func1 yielding Property, and a Task
 * continuation tied to FirebaseRemoteConfig.
 */
package nz.co.alvorio.android.repository

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nz.co.alvorio.android.model.Property
import rx.functions.Action1
import rx.functions.Func1

@Suppress("UNCHECKED_CAST")
class PropertyMapperWrapper(val target:Any): Func1<Any?, Property>, Continuation<Any?, Any?> {

    // Runs the same function as an Action1, discarding its result
    val action: Action1<Any?> = Action1 { value ->
        val function = target as (Any?) -> Any?
        function.invoke(value)
    }

    /**
     * Needs the target to be a function whose result is a Property. A null or other result fails
     * the cast.
     */
    override fun call(value: Any?): Property {
        val function = target as (Any?) -> Any?
        return function.invoke(value) as Property
    }

    override fun then(task: Task<Any?>): Any? {
        // Needs the target to be a FirebaseRemoteConfig. It is passed with the finished task to
        // FirebaseRemoteConfig.b, and that result is returned.
        return FirebaseRemoteConfig.b(target as FirebaseRemoteConfig, task)
    }

}
