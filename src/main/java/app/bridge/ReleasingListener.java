package app.bridge;

import util.ListenerList.CacheWriteListener;

public final class ReleasingListener implements CacheWriteListener, com.google.android.exoplayer2.drm.b_2.b_3 {

  @Override
  public void invoke(Object obj) {
    ((PlayerAnalyticsListener) obj).getClass();
  }

  /**
   * Releasing is a no-op.
   */
  @Override
  public void release() {}
}
