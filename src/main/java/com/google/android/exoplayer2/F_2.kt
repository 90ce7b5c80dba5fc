package com.google.android.exoplayer2

import util.Flags
import util.ListenerList

class F_2(@JvmField val e: Any?) : ListenerList.FinishedEvent {
    override fun invoke(listener: Any?, flags: Flags) {
        (listener as H0_2.c_2).G(H0_2.b_2(flags))
    }
}
