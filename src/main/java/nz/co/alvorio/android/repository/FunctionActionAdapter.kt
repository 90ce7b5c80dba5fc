package nz.co.alvorio.android.repository

import rx.functions.Action1
import rx.functions.Func1

class FunctionActionAdapter(private val function: (Any?) -> Any?): Func1<Any?, rx.Single<*>> {

    // Runs the same function as an Action1, discarding its result
    val action: Action1<Any?> = Action1 { value -> function.invoke(value) }

    /**
     * The result must be an rx.Single<*>. Null or any other type fails the cast.
     */
    override fun call(value: Any?): rx.Single<*> = function.invoke(value) as rx.Single<*>
}
