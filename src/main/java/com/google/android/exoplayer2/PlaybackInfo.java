/*
 * An immutable snapshot: every field is final and set once in the constructor, so the event
 * classes reading it see one consistent state however late they run. Nothing is checked, and nulls
 * are kept as given. The tracks sit one level down, in selection.tracks.
 */
package com.google.android.exoplayer2;

/**
 * The player's state that its listeners are told of: the track selection (with its tracks),
 * whether it is loading, the playback state and the playback parameters.
 */
public final class PlaybackInfo {
    public final Selection selection;
    public final boolean isLoading;
    public final int playbackState;
    public final Object playbackParameters;

    public PlaybackInfo(Selection selection, boolean isLoading, int playbackState, Object playbackParameters) {
        this.selection = selection;
        this.isLoading = isLoading;
        this.playbackState = playbackState;
        this.playbackParameters = playbackParameters;
    }

    public static final class Selection {
        public final Object tracks;

        public Selection(Object tracks) {
            this.tracks = tracks;
        }
    }
}
