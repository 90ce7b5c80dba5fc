/*
 * Gives DRM listeners two callbacks with empty defaults, each taking a window index and a media
 * period id. EventDispatcher keeps those same two values together in final fields, set only by its
 * constructor.
 */
package com.google.android.exoplayer2.drm;

/**
 * Hears a DRM session's events; each method does nothing unless overridden.
 */
public interface DrmSessionEventListener {
    default void f0(int windowIndex, Object mediaPeriodId) {
    }

    default void c0(int windowIndex, Object mediaPeriodId) {
    }

    /**
     * The window index and media period that a DRM event belongs to.
     */
    final class EventDispatcher {
        public final int windowIndex;
        public final Object mediaPeriodId;

        public EventDispatcher(int windowIndex, Object mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
