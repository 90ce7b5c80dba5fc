/*
 * Reads the player's metadata when the event runs, not when it is created, and hands it to
 * onMetadata.
 */
package com.google.android.exoplayer2

import com.google.android.exoplayer2.util.ListenerSet

class MetadataEvent(@JvmField val player: Any?) : ListenerSet.Event<Any> {

    override fun invoke(listener: Any) {
        (listener as PlayerEvents.Listener).onMetadata((player as ExoPlayerImpl).metadata)
    }
}
