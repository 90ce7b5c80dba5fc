package app.ui.rx

class TimeToSampleConverter(val target: Any) : K1.a_2.d_2, rx.functions.Action1<Any?> {

    // Scales the input by stream.e per million, clamped to [0, stream.j - 1]
    override fun a(input: Long): Long {
        val stream = target as K1.p_2
        // For example, an input of 3000000 with stream.e of 250 gives 750 before the clamp.
        return w2.Ranges.constrainValue(input * stream.e / 1000000L, 0L, stream.j - 1L)
    }

    /**
     * target must be a one-argument function, or this cast fails.
     */
    override fun call(value: Any?) {
        (this.target as (Any?) -> Unit).invoke(value)
    }
}
