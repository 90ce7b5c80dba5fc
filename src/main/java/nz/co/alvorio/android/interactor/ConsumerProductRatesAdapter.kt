/*
 * Wraps a Kotlin function as an RxJava Func1 whose result is cast to an array of
 * ConsumerProductRates.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.ConsumerProductRates
import rx.functions.Func1

class ConsumerProductRatesAdapter(val function: (Any?) -> Any?) : Func1<Any?, Array<ConsumerProductRates>> {

    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): Array<ConsumerProductRates> {
        // A result of any other type throws ClassCastException here, inside the Rx chain that
        // calls this.
        return function.invoke(value) as Array<ConsumerProductRates>
    }
}
