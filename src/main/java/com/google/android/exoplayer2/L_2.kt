package com.google.android.exoplayer2

import rx.functions.Action1
import util.ListenerList

/**
 * call and invoke cast e to different types, so only the one matching e's actual type may be used.
 */
class L_2(@JvmField val e: Any?) : ListenerList.Event, Action1<Any?> {
    override fun call(result: Any?) {
        (e as (Any?) -> Any?).invoke(result)
    }

    override fun invoke(listener: Any?) {
        (listener as H0_2.c_2).m((e as V_2).M)
    }
}
