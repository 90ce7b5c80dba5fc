package app.ui.rx

import extractor.SeekTimestampConverter
import extractor.StreamMetadata

class TimeLimitedSubscriber(val target: Any) : SeekTimestampConverter, rx.functions.Action1<Any?> {

    // Scales the input by config.sampleRate per million, clamped to [0, config.totalSamples - 1]
    override fun timeUsToTargetTime(input: Long): Long {
        val config = target as StreamMetadata
        // For example, an input of 3000000 with config.sampleRate of 250 gives 750 before the clamp.
        return w2.P_2.j(input * config.sampleRate / 1000000L, 0L, config.totalSamples - 1L)
    }

    /**
     * target must be a one-argument function, or this cast fails.
     */
    override fun call(value: Any?) {
        (this.target as (Any?) -> Unit).invoke(value)
    }
}
