/*
 * call hands each argument to the wrapped function and returns its result unchanged; exceptions
 * pass straight through.
 */
package adapters

import rx.functions.Func1

/**
 * Hands a Kotlin function to rx as a Func1.
 */
class FuncAdapter<T, R>(private val function: (T) -> R) : Func1<T, R> {
    override fun call(t: T): R = function(t)
}
