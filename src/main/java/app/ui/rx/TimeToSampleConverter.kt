/*
 * Wraps one target that plays one of two roles. It is either stream metadata that turns a seek
 * time into a clamped sample index, or a one-argument function that receives each value the Rx
 * stream emits.
 */
package app.ui.rx

import extractor.SeekTimestampConverter
import extractor.StreamMetadata

class TimeToSampleConverter(val target: Any) : SeekTimestampConverter, rx.functions.Action1<Any?> {

    // Scales the input by stream.sampleRate per million, clamped to [0, stream.totalSamples - 1]
    override fun timeUsToTargetTime(input: Long): Long {
        // Only a StreamMetadata target works here; any other target makes this cast throw a
        // ClassCastException.
        val stream = target as StreamMetadata
        // For example, an input of 3000000 with stream.sampleRate of 250 gives 750 before the clamp.
        return mediautil.Ranges.constrainValue(input * stream.sampleRate / 1000000L, 0L, stream.totalSamples - 1L)
    }

    /**
     * target must be a one-argument function, or this cast fails.
     */
    override fun call(value: Any?) {
        (this.target as (Any?) -> Unit).invoke(value)
    }
}
