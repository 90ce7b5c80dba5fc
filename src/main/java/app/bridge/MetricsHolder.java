/*
 * Wraps an optional log session id in a nested holder. Before API 31 the static block builds a
 * holder with no session. Otherwise it reads SessionHolder.NONE, which is not a compile-time
 * constant, so the nested static initializer runs and loads LogSessionId.LOG_SESSION_ID_NONE.
 */
package app.bridge;

import android.media.metrics.LogSessionId;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

@Deprecated
public final class MetricsHolder {

  public final SessionHolder holder;

  // Builds the pre-31 instance, or forces the nested holder's static setup on newer releases.
  static {
    if (Util.SDK_INT < 31) {
      new MetricsHolder();
    } else {
      int none = SessionHolder.NONE;
    }
  }

  /**
   * Stores a null holder, then asserts the SDK is below 31. On API 31 or later this constructor
   * throws IllegalStateException.
   */
  public MetricsHolder() {
    this((SessionHolder) null);
    Assertions.checkState(Util.SDK_INT < 31);
  }

  public MetricsHolder(LogSessionId sessionId) {
    this(new SessionHolder(sessionId));
  }

  public MetricsHolder(SessionHolder holder) {
    this.holder = holder;
  }

  public static final class SessionHolder {

    public static final int NONE;

    public final LogSessionId sessionId;

    static {
      NONE = 0;
      LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public SessionHolder(LogSessionId sessionId) {
      this.sessionId = sessionId;
    }
  }
}
