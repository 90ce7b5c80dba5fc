package com.google.android.exoplayer2

import util.Flags
import util.ListenerList

class EventsFinishedEvent(@JvmField val player: Any?) : ListenerList.FinishedEvent {
    override fun invoke(listener: Any?, flags: Flags) {
        (listener as PlayerEvents.Listener).onEvents(PlayerEvents.Events(flags))
    }
}
