/*
 * Draws a StaticGraph's scale lines, value labels and optional edge dividers over its bars. Each
 * setter stores its value and calls invalidate(), so the next onDraw picks it up. applyAttributes
 * reads the colour from the CommonLabels styled attributes, grey by default. One paint serves
 * lines and text alike.
 */
package com.cynelin.android.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

/** The scale over a StaticGraph: one line and label per label value, top value first. */
class GraphForeground(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * The size is 12 scaled pixels, so labels follow the user's font-size setting.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * resources.displayMetrics.scaledDensity }
    private var labelValues: List<Float> = emptyList()
    private var verticalDividers = false
    /**
     * Whole-number formats by default, matched to label values by index.
     */
    var labelFormats: List<String> = listOf("%.0f", "%.0f", "%.0f")
        private set

    fun applyAttributes(attrs: AttributeSet?) {
        // The typed array is recycled right after the colour at index 0 is read.
        context.obtainStyledAttributes(attrs, R.styleable.CommonLabels, 0, 0).also { paint.color = it.getColor(0, Color.GRAY) }.recycle()
    }

    fun setVerticalDividers(show: Boolean) {
        verticalDividers = show
        invalidate()
    }

    fun setLabelTypeface(typeface: Typeface?) {
        paint.typeface = typeface
        invalidate()
    }

    fun setLabelFormats(formats: List<String>) {
        labelFormats = formats
        invalidate()
    }

    fun setLabelValues(values: List<Float>) {
        labelValues = values
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        labelValues.forEachIndexed { i, value ->
            val y = height * i / labelValues.size.toFloat()
            // Row i sits at i/size of the height, so the first line is at the top and none reaches
            // the bottom: with 4 values and a height of 200, lines fall at 0, 50, 100 and 150.
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
            // The baseline is one text size below the line so the label hangs under it; an index
            // without its own format falls back to "%.0f".
            canvas.drawText(String.format(labelFormats.getOrElse(i) { "%.0f" }, value), 0f, y + paint.textSize, paint)
        }
        if (verticalDividers) {
            canvas.drawLine(0f, 0f, 0f, height.toFloat(), paint)
            // width - 1 keeps the right divider inside the view's last pixel column.
            canvas.drawLine(width - 1f, 0f, width - 1f, height.toFloat(), paint)
        }
    }
}
