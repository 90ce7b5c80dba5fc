/*
 * Adapts a Kotlin function to an RxJava Func1 whose result is cast to RatesData, throwing
 * ClassCastException for any other type.
 */
package nz.co.alvorio.android.repository

import rx.functions.Func1
import nz.co.alvorio.android.model.RatesData

class RatesDataMapper(private val function: Function1<*, *>) : Func1<Any?, RatesData> {
    override fun call(value: Any?): RatesData {
        return (this.function as Function1<Any?, Any?>).invoke(value) as RatesData;
    }
}
