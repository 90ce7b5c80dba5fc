package nz.co.alvorio.android.repository

import B6.b_2

class ActionWrapper(private val function: Function1<*, *>) : b_2 {
    /**
     * Invokes the function; its return value is discarded.
     */
    override fun call(value: Any?) {
        (this.function as Function1<Any?, Any?>).invoke(value);
    }
}
