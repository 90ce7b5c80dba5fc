/*
 * Stand-in for MPAndroidChart's BarChart (served only from JitPack, not here): keeps the chart data and
 * the visible window that the app sets; it draws nothing.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.data.BarData

class BarChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: BarData? = null
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Both values echo the last calls; MPAndroidChart computes them from the viewport.
     */
    var visibleXRange = 0f
        private set
    var lowestVisibleX = 0f
        private set

    fun setVisibleXRangeMaximum(range: Float) {
        visibleXRange = range
    }

    fun moveViewToX(xValue: Float) {
        lowestVisibleX = xValue
        invalidate()
    }
}
