package nz.co.alvorio.android.repository

import rx.functions.Action1
import rx.functions.Func1

class FunctionActionAdapter(private val function: (Any?) -> Any?): Func1<Any?, x6.g_2> {

    // Runs the same function as an Action1, discarding its result
    val action: Action1<Any?> = Action1 { value -> function.invoke(value) }

    /**
     * The result must be an x6.g_2. Null or any other type fails the cast.
     */
    override fun call(value: Any?): x6.g_2 = function.invoke(value) as x6.g_2
}
