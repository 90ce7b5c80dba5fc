package app.bridge;

import util.ListenerList.CacheWriteListener;

public final class ReleasingListener implements CacheWriteListener, com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference {

  @Override
  public void invoke(Object obj) {
    ((RequestBuilder) obj).getClass();
  }

  /**
   * Releasing is a no-op.
   */
  @Override
  public void release() {}
}
