/*
 * Immutable; TimeToSampleConverter multiplies seek times by sampleRate and caps the result at
 * totalSamples - 1.
 */
package extractor;

/**
 * A stream's sample rate and its total number of samples.
 */
public final class StreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public StreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
