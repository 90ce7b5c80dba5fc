package app.bridge;

import com.google.android.exoplayer2.PlaybackException;

import util.ListenerList.CacheWriteListener;

/**
 * kind picks the callback: 0 passes the PlaybackException to PlayerAnalyticsListener.onPlayerError; any
 * other value goes to the second callback type.
 */
public final class EventInvoker implements CacheWriteListener {
    public final int kind;
    public final Object payload;

    /**
     * The event time is not stored; only the error is kept.
     */
    public EventInvoker(PlayerAnalyticsListener.EventTime eventTime, PlaybackException error) {
        this.kind = 0;
        this.payload = error;
    }

    public EventInvoker(com.google.android.exoplayer2.F0_2 playbackInfo) {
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
                ((com.google.android.exoplayer2.H0_2.c_2) callback).k(((com.google.android.exoplayer2.F0_2) payload).i.d);
                break;
        }
    }
}
