package com.google.android.exoplayer2

import com.google.android.gms.tasks.OnSuccessListener
import rx.functions.Func2
import util.ListenerList

/**
 * Each method casts e to the type it needs, so only the method matching e's actual type may be
 * called.
 */
class C_2(@JvmField val e: Any?) : ListenerList.Event, OnSuccessListener<Any?>, Func2<Any?, Any?, Any?> {
    override fun call(first: Any?, second: Any?): Any? {
        // The function's result must be a Triple, or the cast throws.
        return (e as (Any?, Any?) -> Any?).invoke(first, second) as Triple<*, *, *>
    }

    override fun invoke(listener: Any?) {
        (listener as H0_2.c_2).z(e as k0_2)
    }

    override fun onSuccess(result: Any?) {
        (e as (Any?) -> Any?).invoke(result)
    }
}
