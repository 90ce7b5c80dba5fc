/*
 * Adapts a Kotlin function to an RxJava Action1 that passes each value to it and drops the result.
 */
package nz.co.alvorio.android.interactor

import rx.functions.Action1

class ActionFunctionAdapter(val type: Int, val function: (Any?) -> Any?) : Action1<Any?> {

    override fun call(value: Any?) {
        if (type == 0) {
            function.invoke(value)
        } else {
            function.invoke(value)
        }
    }
}
