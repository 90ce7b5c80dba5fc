/*
 * Wraps an untyped function as an Action1 that passes each value to it and drops the result,
 * whatever kind holds.
 */
package nz.co.alvorio.android.repository

import rx.functions.Action1

class ActionAdapter(private val kind: Int, private val function: (Any?) -> Any?):Action1<Any?> {
    override fun call(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            else -> function.invoke(value)
        }

    }
}
