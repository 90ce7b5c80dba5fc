/*
 * A count below 1 is treated as 1, and a value of zero or less gives labels from count down to 1.
 */
package label

import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow

/** Evenly spaced label values from a rounded-up top value down to zero's first step. */
object LabelValueCalculator {
    @JvmStatic
    fun createLabelValues(value: Float, count: Int): List<Float> {
        val labelCount = maxOf(count, 1)
        if (value <= 0f) return List(labelCount) { (labelCount - it).toFloat() }
        val unit = 10.0.pow(ceil(log10(value / labelCount.toDouble())) - 1).toFloat()
        // E.g. 73 with 5 labels: unit 10, step ceil(1.46) times 10 = 20, labels 100, 80, 60, 40,
        // 20.
        val step = ceil(value / labelCount / unit) * unit
        return List(labelCount) { step * (labelCount - it) }
    }
}
