/*
 * Holds the single metadata value that MetadataEvent reads and hands to listeners.
 */
package com.google.android.exoplayer2;

/**
 * The player; metadata is what its listeners are told of.
 */
public final class ExoPlayerImpl {
    public Object metadata;
}
