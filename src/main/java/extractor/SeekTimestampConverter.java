/*
 * TimeToSampleConverter implements this by scaling a time to a clamped sample index.
 */
package extractor;

/**
 * Turns a time in microseconds into the value that a seek searches for.
 */
public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
