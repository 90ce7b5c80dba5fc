/*
 * Implementers override only the callbacks they need. ChaCha20KeyParser.invoke casts its argument
 * to this interface. EventTime has no members here.
 */
package app.bridge;

import com.google.android.exoplayer2.PlaybackException;

import decoder.Counters;

/**
 * Listens to the player's analytics events; each method does nothing unless overridden.
 */
public interface PlayerAnalyticsListener {
    default void onDecoderCounters(Counters counters) {
    }

    default void onPlayerError(PlaybackException error) {
    }

    /**
     * The time and place of an event.
     */
    final class EventTime {
    }
}
