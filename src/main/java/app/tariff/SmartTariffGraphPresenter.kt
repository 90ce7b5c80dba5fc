/*
 * Drives the old smart-tariff bar graph. Observing a Property cancels the previous usage load and
 * starts one for that consumer id. dailyEntries holds one entry per day, and showUsage updates
 * their units before redrawing every bar through showDays.
 */
package app.tariff

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.binding.GraphBinding
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import dashboard.DashboardNavigator
import java.util.Date
import java.util.TreeMap
import nz.co.alvorio.android.interactor.DailyUsageSubscriber
import nz.co.alvorio.android.interactor.SmartTariffInteractor
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod
import nz.co.alvorio.android.ui.smarttariff.SmartTariffGraphFragmentOld
import rx.Subscription
import tariff.DayEntry
import tariffgraph.GraphScreen
import usecases.SmartTariffUsageLoader

/** The old bar graph: a property's available days as bars, coloured by their usage once it loads. */
class SmartTariffGraphPresenter(
    @JvmField val fragment: SmartTariffGraphFragmentOld,
    @JvmField val view: LifecycleOwner,
    @JvmField val position: DashboardNavigator,
    @JvmField val viewModel: SmartTariffViewModel,
    private val usageLoader: SmartTariffUsageLoader,
    @JvmField val interactor: SmartTariffInteractor
) : Observer<Property>, GraphScreen {
    @JvmField val binding = GraphBinding(this, interactor.schedulers)
    /**
     * A TreeMap sorted by date, so bars always come out in ascending date order.
     */
    @JvmField var dailyEntries = TreeMap<Date, DayEntry>()
    @JvmField var consumerId = 0

    override fun onChanged(value: Property) {
        consumerId = value.consumerId
        (binding.subscription as Subscription).unsubscribe()
        binding.subscription = usageLoader.load(consumerId).subscribe(DailyUsageSubscriber(this))
    }

    fun showDays(days: List<DayEntry>) {
        val chartData = fragment.barChartData
        // Bars start at the middle index, so the first day can be centred too.
        val bars = BarDataSet(days.mapIndexed { i, day -> BarEntry((i + chartData.centerIndex).toFloat(), day.units) }, "")
        // Colours are given per bar, in the same order as the entries.
        bars.setColors(days.map { fragment.dataLoader.colorFor(it.units) })
        chartData.chart.data = BarData(bars)
        // Caps the visible range at barCount bars, so longer lists extend past the view.
        chartData.chart.setVisibleXRangeMaximum(fragment.barCount.toFloat())
    }

    fun showUsage(periods: List<BucketedPeriod>) {
        // Periods whose date has no entry are skipped. Matching is by exact Date, so period times
        // must equal the stored keys.
        periods.forEach { dailyEntries[it.calendar.time]?.units = it.units }
        showDays(ArrayList(dailyEntries.values))
    }
}
