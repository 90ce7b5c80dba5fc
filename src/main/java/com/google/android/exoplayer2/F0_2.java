package com.google.android.exoplayer2;

/**
 * The player's state that its listeners are told of: the track selection (i, with its tracks d),
 * whether it is loading (g), the playback state (e) and the playback parameters (n).
 */
public final class F0_2 {
    public final Selection i;
    public final boolean g;
    public final int e;
    public final Object n;

    public F0_2(Selection i, boolean g, int e, Object n) {
        this.i = i;
        this.g = g;
        this.e = e;
        this.n = n;
    }

    public static final class Selection {
        public final Object d;

        public Selection(Object d) {
            this.d = d;
        }
    }
}
