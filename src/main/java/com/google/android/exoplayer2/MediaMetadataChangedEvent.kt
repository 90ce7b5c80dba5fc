package com.google.android.exoplayer2

import util.ListenerList

class MediaMetadataChangedEvent(@JvmField val metadata: Any?) : ListenerList.Event {
    override fun invoke(listener: Any?) {
        (listener as PlayerEvents.Listener).onMediaMetadataChanged(metadata as MediaMetadata)
    }
}
