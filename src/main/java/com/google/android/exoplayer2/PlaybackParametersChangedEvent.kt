package com.google.android.exoplayer2

import util.ListenerList

class PlaybackParametersChangedEvent(@JvmField val playbackInfo: Any?) : ListenerList.Event {

    override fun invoke(listener: Any?) {
        (listener as PlayerEvents.Listener).onPlaybackParametersChanged((playbackInfo as PlaybackInfo).playbackParameters)
    }
}
