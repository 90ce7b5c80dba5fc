package nz.co.alvorio.android.repository

import rx.functions.Action1
import rx.functions.Func1

/**
 * Serves both interfaces with one function; action drops the result.
 */
class ListTransform(private val function: Function1<*, *>) : Func1<Any?, List<*>> {
    val action: Action1<Any?> = Action1 { value ->
        (this.function as Function1<Any?, Any?>).invoke(value);
    }

    /**
     * A null or non-list result throws at the cast.
     */
    override fun call(value: Any?): List<*> {
        return (this.function as Function1<Any?, Any?>).invoke(value) as List<*>;
    }
}
