package app.callbacks;

/**
 * Hands a renderer's events to the player's analytics collector, reached as listener.this$0.r.
 */
public final class PlayerEventDispatcher {
    public final Listener listener;

    public PlayerEventDispatcher(Listener listener) {
        this.listener = listener;
    }

    public static final class Listener {
        public final Player this$0;

        public Listener(Player player) {
            this$0 = player;
        }
    }

    public static final class Player {
        public final Collector r;

        public Player(Collector r) {
            this.r = r;
        }
    }

    /**
     * The analytics collector: V hears a codec error, A a released decoder's name.
     */
    public interface Collector {
        void V(Exception error);

        void A(String decoderName);
    }
}
