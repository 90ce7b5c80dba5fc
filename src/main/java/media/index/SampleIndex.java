package media.index;

import extractor.SampleSink;
import extractor.SeekMapLookup;
import extractor.SeekPosition;

import mediautil.ArraySearch;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public final class SampleIndex {

	public int chunkSize;
	public int bytesRemaining;
	public int chunkIndex;
	public int entryCount;
	public int keyEntryCount;
	public final long duration;
	public final int timescale;
	public final SampleSink format;
	public final int headerTag;
	public final int secondaryTag;
	public long[] positions;
	public int[] sampleCounts;


	public SampleIndex(int streamId, int trackType, long durationUs, int timescale, SampleSink format) {
		// trackType must be C.TRACK_TYPE_AUDIO or C.TRACK_TYPE_VIDEO. Any other value fails the argument check.
		boolean cond = trackType != C.TRACK_TYPE_AUDIO && trackType != C.TRACK_TYPE_VIDEO;
		Assertions.checkArgument(!cond);
		this.duration = durationUs;
		this.timescale = timescale;
		this.format = format;
		int typeTag = 1651965952;
		if(trackType == C.TRACK_TYPE_VIDEO) {
			typeTag = 1667497984;
		}

		// ASCII digits of the stream number: units digit in the second byte, tens digit in the low byte
		int asciiZero = 48;
		// Example: streamId 7 gives (55 << 8) | 48 = 14128, and streamId 12 gives (50 << 8) | 49 = 12849.
		// A streamId above 99 pushes the tens byte past '9'.
		int digits = (streamId % 10) + asciiZero << 8 | streamId / 10 + asciiZero;
		this.headerTag = typeTag | digits;
		// secondaryTag is -1 for an audio track.
		int secondary = trackType == C.TRACK_TYPE_VIDEO ? 1650720768 | digits : -1;
		this.secondaryTag = secondary;
		// Both arrays start with room for 512 entries.
		long[] positions = new long[512];
		this.positions = positions;
		int[] sampleCounts = new int[512];
		this.sampleCounts = sampleCounts;
	}

	public final SeekPosition getSeekPoint(int index) {
		int sampleCount = this.sampleCounts[index];
		long duration = this.duration;
		long timescale = this.timescale;
		// Integer division: duration 1000000 and timescale 30 give a step of 33333. duration must
		// be at least timescale, or the step is 0 and getSeekPoints divides by it.
		long time = duration / timescale;
		long sampleTime = (long)sampleCount * time;
		long offset = this.positions[index];
		return new SeekPosition(sampleTime, offset);
	}

	public final SeekMapLookup.SeekPointPair getSeekPoints(long time) {
		long duration = this.duration;
		long timescale = (long)this.timescale;
		int target = (int)(time / (duration / timescale));
		int index = ArraySearch.floorIndex(java.util.Arrays.copyOf(this.sampleCounts, this.keyEntryCount), target, true, true);
		int found = this.sampleCounts[index];
		SeekMapLookup.SeekPointPair pair;

		// On an exact hit, the same point is returned as both bounds.
		if(found == target) {
			SeekPosition first = this.getSeekPoint(index);
			pair = new SeekMapLookup.SeekPointPair(first, first);
			return pair;
		}

		SeekPosition first = this.getSeekPoint(index);
		int next = index + 1;
		int length = this.keyEntryCount;

		if(next < length) {
			SeekPosition second = this.getSeekPoint(next);
			pair = new SeekMapLookup.SeekPointPair(first, second);
			return pair;
		}

		// At the last filled slot there is no later point, so both bounds are the same.
		pair = new SeekMapLookup.SeekPointPair(first, first);
		return pair;

	}
}
