package F1;

/**
 * Hears the player's loading events; each method does nothing unless overridden.
 */
public interface b_2 {
    default void g(e2.MediaLoadData mediaLoadData) {
    }

    /**
     * The time and place of an event.
     */
    final class a_2 {
    }
}
