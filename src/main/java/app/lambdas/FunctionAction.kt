/*
 * Adapts an untyped one-argument Kotlin function to an RxJava Action1 and discards the function's
 * return value.
 */
package app.lambdas

import rx.functions.Action1

/** Hands each value to the function. */
class FunctionAction(@JvmField val function: Any?) : Action1<Any?> {
    override fun call(result: Any?) {
        (function as (Any?) -> Any?).invoke(result)
    }
}
