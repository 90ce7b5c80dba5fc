/*
 * Passes its metadata to each listener's onMediaMetadataChanged; the value must be a
 * MediaMetadata, or the cast throws.
 */
package com.google.android.exoplayer2

import com.google.android.exoplayer2.util.ListenerSet

class MediaMetadataChangedEvent(@JvmField val metadata: Any?) : ListenerSet.Event<Any> {
    override fun invoke(listener: Any) {
        (listener as PlayerEvents.Listener).onMediaMetadataChanged(metadata as MediaMetadata)
    }
}
