package com.google.android.exoplayer2;

/**
 * Metadata of the media that plays.
 */
public final class k0_2 {
}
