package com.google.android.exoplayer2;

/**
 * The player; M is the metadata that its listeners are told of.
 */
public final class V_2 {
    public Object M;
}
