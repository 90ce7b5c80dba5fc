/*
 * Hands a PlaybackInfo's loading flag to onIsLoadingChanged; playbackInfo must be a PlaybackInfo,
 * or the cast throws.
 */
package com.google.android.exoplayer2

import com.google.android.exoplayer2.util.ListenerSet

class IsLoadingChangedEvent(@JvmField val playbackInfo: Any?) : ListenerSet.Event<Any> {

    override fun invoke(listener: Any) {
        (listener as PlayerEvents.Listener).onIsLoadingChanged((playbackInfo as PlaybackInfo).isLoading)
    }
}
