/*
 * Sets the audio sample rate on a platform track change event builder.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class AudioSampleRateHelper {
  public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int audioSampleRate) {
    builder.setAudioSampleRate(audioSampleRate);
  }
}
