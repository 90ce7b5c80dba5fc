/*
 * Serves two callback roles through one stored handle. As a listener event it delivers decoder
 * counters to a PlayerAnalyticsListener. As a deferred handler it passes the stored proxy and the
 * provider to AnalyticsDeferredProxy.a.
 */
package app.bridge;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import decoder.Counters;

import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsDeferredHandler implements ListenerSet.Event, Deferred.DeferredHandler {
    public final Object handle;

    /**
     * The event time is not stored.
     */
    public AnalyticsDeferredHandler(PlayerAnalyticsListener.EventTime eventTime, Counters handle) {
        this.handle = handle;
    }

    public AnalyticsDeferredHandler(AnalyticsDeferredProxy handle) {
        this.handle = handle;
    }

    /**
     * invoke needs the first constructor, so that handle is a Counters.
     */
    @Override
    public void invoke(Object instance) {
        ((PlayerAnalyticsListener) instance).onDecoderCounters((Counters) handle);
    }

    /**
     * handle needs the second constructor, so that the stored object is an AnalyticsDeferredProxy.
     */
    @Override
    public void handle(Provider provider) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) handle, provider);
    }
}
