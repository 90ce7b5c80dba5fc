package com.google.android.exoplayer2;

import util.Flags;

/**
 * The player, as its listeners see it.
 */
public interface H0_2 {
    /**
     * Hears the player's changes; each method does nothing unless overridden.
     */
    interface c_2 {
        default void k(Object tracks) {
        }

        default void z(k0_2 metadata) {
        }

        default void l(boolean isLoading) {
        }

        default void t(int playbackState) {
        }

        default void G(b_2 events) {
        }

        default void m(Object metadata) {
        }

        default void a0(Object playbackParameters) {
        }
    }

    /**
     * The events that were sent in one round.
     */
    final class b_2 {
        public final Flags flags;

        public b_2(Flags flags) {
            this.flags = flags;
        }
    }
}
