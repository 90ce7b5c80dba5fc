/*
 * Feeds the background bar graph up to seven days of usage, aligned so that the latest day is the
 * last bar.
 */
package nz.co.alvorio.android.ui.graph

import com.cynelin.android.graph.StaticGraphViewAdapter
import nz.co.alvorio.android.model.DailyUsage
import view.StaticBarViewImpl

/** The background graph's bars: the units of the last week's days, none until data is set. */
class StaticGraphAdapter : StaticGraphViewAdapter() {
    private var days: List<DailyUsage> = emptyList()

    fun setData(usages: List<DailyUsage>?) {
        days = usages?.takeLast(DAYS) ?: emptyList()
        notifyDataChanged()
    }

    /**
     * The largest day's units, or 0 when there is no data.
     */
    override fun currentValue() = days.maxOfOrNull { it.units.toFloat() } ?: 0f

    override fun barCount() = if (days.isEmpty()) 0 else DAYS

    override fun bindBar(bar: StaticBarViewImpl, index: Int) {
        // Days are right-aligned. With 3 days the offset is 4, so bars 0 to 3 get 0 and bars 4 to
        // 6 get the three days in order.
        bar.value = days.getOrNull(index - (DAYS - days.size))?.units?.toFloat() ?: 0f
    }

    companion object {
        const val DAYS = 7
    }
}
