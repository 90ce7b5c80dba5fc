package com.google.android.exoplayer2

import util.ListenerList

class C_2(@JvmField val e: Any?) : ListenerList.Event {
    override fun invoke(listener: Any?) {
        (listener as H0_2.c_2).z(e as k0_2)
    }
}
