/*
 * Draws one daily-usage bar inside a ScrollableGraph parent. Its setters store the usage supplier,
 * highlight colour, label and annotation icons, and onDraw reads them together with the graph's
 * scale and centre position. The bar's height is the day's units as a share of the graph's scale.
 * The bar and label switch to highlight colours only for the bar at the graph's centre position.
 * Annotation icons are stacked from the top.
 */
package nz.co.alvorio.android.ui.widget.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.cynelin.android.graph.ScrollableGraph
import nz.co.alvorio.android.model.DailyUsage

/** One day's bar in a ScrollableGraph: its units against the graph's scale, its weekday label and its annotations' icons. */
class UsageBarView(context: Context) : View(context) {
    /**
     * Centre alignment makes the x passed to drawText the middle of the label. The 12 text size is
     * scaled by density, so it is in dp.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 12 * resources.displayMetrics.density }
    private val density = resources.displayMetrics.density
    var barData: () -> DailyUsage? = { null }
        private set
    var highlightColour = Color.DKGRAY
        private set
    var label = ""
        private set
    var annotations: List<Int> = emptyList()
        private set

    init {
        // Each bar is a fixed 32dp wide and takes the parent's full height.
        layoutParams = android.view.ViewGroup.LayoutParams((32 * density).toInt(), android.view.ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * A supplier, not a value, is stored, so each draw reads the latest usage. invalidate
     * schedules that redraw.
     */
    fun setBarData(data: () -> DailyUsage?) {
        barData = data
        invalidate()
    }

    fun setHighlightColour(colour: Int) {
        highlightColour = colour
    }

    fun setLabel(index: Int, text: String) {
        label = text
    }

    fun setAnnotations(icons: List<Int>) {
        annotations = icons
    }

    override fun onDraw(canvas: Canvas) {
        val graph = parent as? ScrollableGraph
        // A bar with no ScrollableGraph parent is never treated as centred.
        val centred = graph != null && graph.getChildAdapterPosition(this) == graph.centerBarPosition
        val labelHeight = 16 * density
        val units = barData()?.units?.toFloat() ?: 0f
        val scale = graph?.getScale() ?: 0f
        // With units 30 and scale 60 the share is 0.5. With units 90 it is clamped to 1. A scale
        // of 0, or a missing graph, gives an empty bar instead of a division by zero.
        val share = if (scale > 0f) (units / scale).coerceIn(0f, 1f) else 0f
        // A 16dp strip at the bottom is kept for the weekday label.
        val bottom = height - labelHeight
        paint.color = if (centred) highlightColour else Color.LTGRAY
        // The bar grows up from bottom, inset 4dp on each side. For example, with bottom 200 and
        // share 0.5 its top is at 100.
        canvas.drawRect(4 * density, bottom * (1 - share), width - 4 * density, bottom, paint)
        paint.color = if (centred && graph != null) graph.xLabelHighlightColour else Color.DKGRAY
        canvas.drawText(label, width / 2f, height - 4 * density, paint)
        val size = (16 * density).toInt()
        annotations.forEachIndexed { i, icon ->
            context.getDrawable(icon)?.run {
                // Icon i is a 16dp square centred horizontally, from i*size down to (i+1)*size.
                setBounds((width - size) / 2, i * size, (width + size) / 2, (i + 1) * size)
                draw(canvas)
            }
        }
    }
}
