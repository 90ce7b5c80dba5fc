package com.google.android.exoplayer2.drm;

/**
 * Hears a DRM session's events; each method does nothing unless overridden.
 */
public interface a_2 {
    default void f0(int windowIndex, Object mediaPeriodId) {
    }

    default void c0(int windowIndex, Object mediaPeriodId) {
    }

    /**
     * The window index (a) and media period (b) that a DRM event belongs to.
     */
    final class a_3 {
        public final int a;
        public final Object b;

        public a_3(int a, Object b) {
            this.a = a;
            this.b = b;
        }
    }
}
