/*
 * Runs when listener iteration finishes, wrapping the collected flags in Player.Events for
 * onEvents; each listener must be a PlayerEvents.Listener.
 */
package com.google.android.exoplayer2

import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet

class EventsFinishedEvent(@JvmField val player: Any?) : ListenerSet.IterationFinishedEvent<Any> {
    override fun invoke(listener: Any, flags: FlagSet) {
        (listener as PlayerEvents.Listener).onEvents(Player.Events(flags))
    }
}
