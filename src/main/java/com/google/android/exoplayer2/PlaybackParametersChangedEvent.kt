/*
 * Hands a PlaybackInfo's playback parameters to onPlaybackParametersChanged; playbackInfo must be
 * a PlaybackInfo, or the cast throws.
 */
package com.google.android.exoplayer2

import com.google.android.exoplayer2.util.ListenerSet

class PlaybackParametersChangedEvent(@JvmField val playbackInfo: Any?) : ListenerSet.Event<Any> {

    override fun invoke(listener: Any) {
        (listener as PlayerEvents.Listener).onPlaybackParametersChanged((playbackInfo as PlaybackInfo).playbackParameters)
    }
}
