package com.google.android.exoplayer2

import util.ListenerList

class MetadataEvent(@JvmField val player: Any?) : ListenerList.Event {

    override fun invoke(listener: Any?) {
        (listener as PlayerEvents.Listener).onMetadata((player as ExoPlayerImpl).metadata)
    }
}
