/*
 * Centres the tapped bar on the usage graph. Negative positions are ignored.
 */
package nz.co.alvorio.android.ui.dailyusage

/** A tapped bar becomes the centred one. */
class BarClickHandler(val fragment: DailyUsageFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position >= 0) fragment.usageGraph.setCenteredBar(position)
    }
}
