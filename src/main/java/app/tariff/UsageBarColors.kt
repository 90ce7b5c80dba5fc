/*
 * Maps a day's units to a bar colour and keeps barCount for the graph.
 */
package app.tariff

/** Colours a day's bar: over the first value of the thresholds (kWh) in the over colour, else the under colour. */
class UsageBarColors(private val overColor: Int, private val underColor: Int, private val thresholds: IntArray) {
    @JvmField var barCount = 0

    /**
     * A value equal to the threshold counts as under. For example, threshold 10 gives under for 10
     * and over for 10.5. An empty array throws.
     */
    fun colorFor(units: Float) = if (units > thresholds[0]) overColor else underColor
}
