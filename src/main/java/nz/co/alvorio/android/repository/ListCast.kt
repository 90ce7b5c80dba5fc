package nz.co.alvorio.android.repository

import B6.c_2

class ListCast(private val function: Function1<*, *>) : c_2 {
    /**
     * A null or non-list result throws at the cast.
     */
    override fun call_2(value: Any?): List<*> {
        return (this.function as Function1<Any?, Any?>).invoke(value) as List<*>;
    }
}
