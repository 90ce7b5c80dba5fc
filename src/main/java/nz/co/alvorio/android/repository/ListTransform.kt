package nz.co.alvorio.android.repository

import B6.b_2
import B6.c_2

/**
 * Serves both interfaces with one function; call drops the result.
 */
class ListTransform(private val function: Function1<*, *>) : c_2, b_2 {
    override fun call(value: Any?) {
        (this.function as Function1<Any?, Any?>).invoke(value);
    }

    /**
     * A null or non-list result throws at the cast.
     */
    override fun call_2(value: Any?): List<*> {
        return (this.function as Function1<Any?, Any?>).invoke(value) as List<*>;
    }
}
