/*
 * Adapts a Kotlin function to an RxJava Func1 and casts its result to List, so a result of any
 * other type throws ClassCastException.
 */
package nz.co.alvorio.android.repository

import rx.functions.Func1

class ListCast(private val function: Function1<*, *>) : Func1<Any?, List<*>> {
    override fun call(value: Any?): List<*> {
        return (this.function as Function1<Any?, Any?>).invoke(value) as List<*>;
    }
}
