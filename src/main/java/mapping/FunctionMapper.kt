/*
 * Adapts a Kotlin function to RxJava's Func1, calling it unchanged.
 */
package mapping

import rx.functions.Func1

class FunctionMapper<T, R>(private val function: (T) -> R) : Func1<T, R> {
    override fun call(value: T): R = function(value)
}
