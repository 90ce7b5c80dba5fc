package nz.co.alvorio.android.repository

import B6.c_2
import nz.co.alvorio.android.model.RatesData

class RatesDataMapper(private val function: Function1<*, *>) : c_2 {
    /**
     * A null or non-RatesData result throws at the cast.
     */
    override fun call_2(value: Any?): RatesData {
        return (this.function as Function1<Any?, Any?>).invoke(value) as RatesData;
    }
}
