package app.functional

import callables.Callables
import functions.Action
import source.Loader

/**
 * fetch needs a Loader target, and call needs a one-argument function.
 */
class FetchingAction(@JvmField val target: Any?) : Callables.Supplier<Any?>, Action<Any?> {
    override fun fetch() = (target as Loader<*>).load()

    @Suppress("UNCHECKED_CAST")
    override fun call(o: Any?) {
        (target as (Any?) -> Any?).invoke(o)
    }
}
