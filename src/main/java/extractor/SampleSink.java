package extractor;

import util.ByteReader;

/**
 * Receives the sample data of one track.
 */
public interface SampleSink {
    void write(int length, ByteReader data);
}
