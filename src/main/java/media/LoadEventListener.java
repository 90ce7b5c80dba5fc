/*
 * Only onLoadError is declared, taking the MediaLoadData of the failed load; EventTime has no
 * members.
 */
package media;

/**
 * Hears the player's loading events; each method does nothing unless overridden.
 */
public interface LoadEventListener {
    default void onLoadError(MediaLoadData mediaLoadData) {
    }

    /**
     * The time and place of an event.
     */
    final class EventTime {
    }
}
