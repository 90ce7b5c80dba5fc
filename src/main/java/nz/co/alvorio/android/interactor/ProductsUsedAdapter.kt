/*
 * Wraps a Kotlin function as a Func1 that casts its result to ProductsUsedP4, throwing
 * ClassCastException otherwise.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.ministatement.ProductsUsedP4
import rx.functions.Func1

class ProductsUsedAdapter(val function: (Any?) -> Any?) : Func1<Any?, ProductsUsedP4> {

    override fun call(value: Any?): ProductsUsedP4 {
        return function.invoke(value) as ProductsUsedP4
    }
}
