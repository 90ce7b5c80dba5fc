/*
 * Declares only the reference a caller holds on a session and must release.
 */
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
    /**
     * A hold on a DRM session, given back with release().
     */
    interface DrmSessionReference {
        void release();
    }
}
