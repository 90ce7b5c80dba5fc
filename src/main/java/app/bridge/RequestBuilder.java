package app.bridge;

import decoder.Counters;

/**
 * Listens to the player's analytics events; each method does nothing unless overridden.
 */
public interface RequestBuilder {
    default void onDecoderCounters(Counters counters) {
    }

    /**
     * The time and place of an event.
     */
    final class RequestBuilderListener {
    }
}
