package com.google.android.exoplayer2

import util.ListenerList

class IsLoadingChangedEvent(@JvmField val playbackInfo: Any?) : ListenerList.Event {

    override fun invoke(listener: Any?) {
        (listener as PlayerEvents.Listener).onIsLoadingChanged((playbackInfo as PlaybackInfo).isLoading)
    }
}
