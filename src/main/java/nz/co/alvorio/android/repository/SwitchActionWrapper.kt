/*
 * Adapts a Kotlin function to an RxJava Action1 that passes each value to it and drops the result,
 * whatever the index is.
 */
package nz.co.alvorio.android.repository

import rx.functions.Action1

class SwitchActionWrapper(private val index: Int, private val function: Function1<*, *>) : Action1<Any?> {
    override fun call(value: Any?) {
        when (this.index) {
            0 -> {
                (this.function as Function1<Any?, Any?>).invoke(value);
            }
            else -> {
                (this.function as Function1<Any?, Any?>).invoke(value);
            }
        }
    }
}
