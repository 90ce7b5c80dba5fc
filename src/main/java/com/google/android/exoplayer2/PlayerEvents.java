/*
 * Declares the callback surface that this package's event classes cast each listener to. Every
 * method has an empty default body, so a listener overrides only the changes it needs, and an
 * event it ignores does nothing.
 */
package com.google.android.exoplayer2;

/**
 * The player, as its listeners see it.
 */
public interface PlayerEvents {
    /**
     * Hears the player's changes; each method does nothing unless overridden.
     */
    interface Listener {
        default void onTracksChanged(Object tracks) {
        }

        default void onMediaMetadataChanged(MediaMetadata metadata) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        /**
         * EventsFinishedEvent calls this once iteration ends, with the collected flags.
         */
        default void onEvents(Player.Events events) {
        }

        default void onMetadata(Object metadata) {
        }

        default void onPlaybackParametersChanged(Object playbackParameters) {
        }
    }
}
