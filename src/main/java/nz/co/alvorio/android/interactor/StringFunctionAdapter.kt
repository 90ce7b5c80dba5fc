/*
 * Adapts a Kotlin function to a Func1 whose result is cast to String.
 */
package nz.co.alvorio.android.interactor

import rx.functions.Func1

class StringFunctionAdapter(val function: (Any?) -> Any?) : Func1<Any?, String> {

    override fun call(value: Any?): String {
        return function.invoke(value) as String
    }
}
