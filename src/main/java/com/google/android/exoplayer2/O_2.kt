package com.google.android.exoplayer2

import rx.functions.Action1
import nz.co.alvorio.android.interactor.ContactInteractor
import nz.co.alvorio.android.model.ContactUs
import util.ListenerList

class O_2(@JvmField val e: Any?) : ListenerList.Event, Action1<Any?> {
    fun map(value: Any?): Any? {
        // The mapped value must be a ContactUs, or the cast throws.
        return (e as (Any?) -> Any?).invoke(value) as ContactUs
    }

    override fun invoke(listener: Any?) {
        (listener as H0_2.c_2).a0((e as F0_2).n)
    }

    /**
     * The result must be a Throwable. It is reported to the callback as an error.
     */
    override fun call(result: Any?) {
        (e as ContactInteractor.Callback).onError(result as Throwable)
    }
}
