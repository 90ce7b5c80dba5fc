package app.functional

import javax.inject.Provider
import rx.functions.Action1
import rx.functions.Func0

/**
 * call() needs a Provider target, and call(o) needs a one-argument function.
 */
class FetchingAction(@JvmField val target: Any?) : Func0<Any?>, Action1<Any?> {
    override fun call() = (target as Provider<*>).get()

    @Suppress("UNCHECKED_CAST")
    override fun call(o: Any?) {
        (target as (Any?) -> Any?).invoke(o)
    }
}
