/*
 * Adapts a Kotlin function to an RxJava Action1, calling it with each value and discarding its
 * result.
 */
package nz.co.alvorio.android.repository

import rx.functions.Action1

class ActionWrapper(private val function: Function1<*, *>) : Action1<Any?> {
    override fun call(value: Any?) {
        (this.function as Function1<Any?, Any?>).invoke(value);
    }
}
