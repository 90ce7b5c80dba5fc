package app.bridge;

import com.google.android.exoplayer2.PlaybackException;

import com.google.android.exoplayer2.util.ListenerSet;

/**
 * kind picks the callback: 0 passes the PlaybackException to PlayerAnalyticsListener.onPlayerError; any
 * other value goes to the second callback type.
 */
public final class EventInvoker implements ListenerSet.Event {
    public final int kind;
    public final Object payload;

    /**
     * The event time is not stored; only the error is kept.
     */
    public EventInvoker(PlayerAnalyticsListener.EventTime eventTime, PlaybackException error) {
        this.kind = 0;
        this.payload = error;
    }

    public EventInvoker(com.google.android.exoplayer2.PlaybackInfo playbackInfo) {
        this.kind = 1;
        this.payload = playbackInfo;
    }

    @Override
    public final void invoke(Object callback) {
        switch (kind) {
            case 0:
                ((PlayerAnalyticsListener) callback).onPlayerError((PlaybackException) payload);
                break;
            default:
                ((com.google.android.exoplayer2.PlayerEvents.Listener) callback).onTracksChanged(((com.google.android.exoplayer2.PlaybackInfo) payload).selection.tracks);
                break;
        }
    }
}
