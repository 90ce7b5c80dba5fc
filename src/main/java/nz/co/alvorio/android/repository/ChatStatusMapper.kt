/*
 * Adapts an untyped function into a Func1 that casts its result to ChatStatus; null or any other
 * type fails the cast.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.ChatStatus
import rx.functions.Func1

class ChatStatusMapper(private val function: (Any?) -> Any?): Func1<Any?, ChatStatus> {
    override fun call(value: Any?): ChatStatus {
        return function.invoke(value) as ChatStatus
    }

}
