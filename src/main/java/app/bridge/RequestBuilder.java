package app.bridge;

import decoder.Counters;

/**
 * Listens to the player's analytics events.
 */
public interface RequestBuilder {
    void onDecoderCounters(Counters counters);

    /**
     * The time and place of an event.
     */
    final class RequestBuilderListener {
    }
}
