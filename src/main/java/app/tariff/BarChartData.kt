/*
 * A mutable holder read by the graph presenter. chart is lateinit and must be set before it is
 * read.
 */
package app.tariff

import com.github.mikephil.charting.charts.BarChart

/** The graph's chart and the index of its middle bar. */
class BarChartData {
    lateinit var chart: BarChart
    @JvmField var centerIndex = 0
}
