package com.google.android.exoplayer2.drm;

public interface b_2 {
    /**
     * A hold on a DRM session, given back with release().
     */
    interface b_3 {
        void release();
    }
}
