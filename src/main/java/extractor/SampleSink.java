/*
 * A single-method callback; each write pairs a length with a byte buffer.
 */
package extractor;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Receives the sample data of one track.
 */
public interface SampleSink {
    void write(int length, ParsableByteArray data);
}
