/*
 * Stand-in for MPAndroidChart's bar data classes (see charts/BarChart.kt): entries, one data set and its colours.
 */
package com.github.mikephil.charting.data

class BarEntry(val x: Float, val y: Float)

class BarDataSet(private val values: List<BarEntry>, val label: String) {
    private var colors = listOf(0)

    val entryCount get() = values.size

    fun getEntryForIndex(index: Int) = values[index]

    fun setColors(colors: List<Int>) {
        this.colors = colors
    }

    fun getColor(index: Int) = colors[index % colors.size]
}

class BarData(private val dataSet: BarDataSet) {
    /**
     * This ignores index, whereas MPAndroidChart returns null for an index out of range.
     */
    fun getDataSetByIndex(index: Int) = dataSet
}
