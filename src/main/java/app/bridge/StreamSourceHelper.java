/*
 * Sets the stream source value on a platform playback metrics builder.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class StreamSourceHelper {

  public static void applyStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
    builder.setStreamSource(streamSource);
  }
}
