/*
 * Copies a network bytes-read count onto a platform playback metrics builder.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class NetworkBytesHelper {

  public static void applyNetworkBytesRead(PlaybackMetrics.Builder builder, long bytesRead) {
    builder.setNetworkBytesRead(bytesRead);
  }
}
