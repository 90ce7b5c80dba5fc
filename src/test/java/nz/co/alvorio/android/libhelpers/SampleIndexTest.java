/*
 * Builds a sample index by hand and checks how getSeekPoints picks the key entries around a time
 * in microseconds, and which tags the constructor derives from its first two arguments. The test
 * writes the key entries straight into the index arrays and then sets keyEntryCount, so the count
 * must match the number of entries written.
 */
package nz.co.alvorio.android.libhelpers;

import static org.junit.Assert.*;

import extractor.SeekMapLookup;
import media.index.SampleIndex;
import org.junit.Test;

/** Seek points of a filled sample index. */
public class SampleIndexTest {

    private static SampleIndex filled() {
        // 30 samples a second; key frames at samples 0, 30 and 60, at byte offsets 100, 200 and 300
        SampleIndex index = new SampleIndex(7, 2, 1_000_000, 30, null);
        index.sampleCounts[0] = 0; index.sampleCounts[1] = 30; index.sampleCounts[2] = 60;
        index.positions[0] = 100; index.positions[1] = 200; index.positions[2] = 300;
        index.keyEntryCount = 3;
        return index;
    }

    @Test public void seekPointsBracketTheTime() {
        // With 1,000,000 over 30 per sample, sample 30 falls at 30 × 33,333 = 999,990 µs and
        // sample 60 at 1,999,980 µs, so 1,500,000 µs lies between them and gives positions 200 and
        // 300.
        SeekMapLookup.SeekPointPair pair = filled().getSeekPoints(1_500_000);
        assertEquals(200, pair.first.position);
        assertEquals(30 * 33_333L, pair.first.timeUs);
        assertEquals(300, pair.second.position);
    }

    @Test public void exactHitAndLastPointGiveOnePoint() {
        SampleIndex index = filled();
        // A time equal to a key entry's time gives one point object for both halves, and a time
        // past the last entry gives the last entry twice.
        SeekMapLookup.SeekPointPair exact = index.getSeekPoints(30 * 33_333L);
        assertSame(exact.first, exact.second);
        assertEquals(200, exact.first.position);
        SeekMapLookup.SeekPointPair after = index.getSeekPoints(5_000_000);
        assertEquals(300, after.first.position);
        assertEquals(300, after.second.position);
    }

    @Test public void tagsCarryTheStreamNumber() {
        SampleIndex video = new SampleIndex(7, 2, 1_000_000, 30, null);
        // The tags are compared against fixed values OR-ed with the stream-dependent part, so a
        // change to either the base or the stream encoding shows up here; a second argument of 1
        // gives no secondary tag (-1) and 3 is rejected.
        assertEquals(1667497984 | 14128, video.headerTag);
        assertEquals(1650720768 | 14128, video.secondaryTag);
        assertEquals(-1, new SampleIndex(12, 1, 1_000_000, 30, null).secondaryTag);
        assertThrows(IllegalArgumentException.class, () -> new SampleIndex(1, 3, 1, 1, null));
    }
}
