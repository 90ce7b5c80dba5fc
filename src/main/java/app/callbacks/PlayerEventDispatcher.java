/*
 * A chain of final holders: the dispatcher keeps a Listener, the Listener a Player, the Player the
 * Collector. Each link is set once in its constructor and cannot be swapped later. No constructor
 * checks for null, so a missing link shows up only when the chain is walked.
 */
package app.callbacks;

/**
 * Hands a renderer's events to the player's analytics collector, reached as listener.player.analyticsCollector.
 */
public final class PlayerEventDispatcher {
    public final Listener listener;

    public PlayerEventDispatcher(Listener listener) {
        this.listener = listener;
    }

    public static final class Listener {
        public final Player player;

        public Listener(Player owner) {
            player = owner;
        }
    }

    public static final class Player {
        public final Collector analyticsCollector;

        public Player(Collector analyticsCollector) {
            this.analyticsCollector = analyticsCollector;
        }
    }

    /**
     * The analytics collector: onCodecError hears a codec error, onDecoderReleased a released decoder's name.
     */
    public interface Collector {
        void onCodecError(Exception error);

        void onDecoderReleased(String decoderName);
    }
}
