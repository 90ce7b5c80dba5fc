/*
 * Acts as a listener event that only casts to PlayerAnalyticsListener, and as a DRM session
 * reference whose release does nothing.
 */
package app.bridge;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ReleasingListener implements ListenerSet.Event, com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference {

  @Override
  public void invoke(Object obj) {
    ((PlayerAnalyticsListener) obj).getClass();
  }

  @Override
  public void release() {}
}
