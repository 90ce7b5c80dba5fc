package com.google.android.exoplayer2

import util.ListenerList

class PlaybackStateChangedEvent(@JvmField val playbackInfo: Any?) : ListenerList.Event {
    override fun invoke(listener: Any?) {
        (listener as PlayerEvents.Listener).onPlaybackStateChanged((playbackInfo as PlaybackInfo).playbackState)
    }
}
