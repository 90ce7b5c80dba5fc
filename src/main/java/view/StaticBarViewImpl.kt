/*
 * Draws a background rect and a bar anchored to the bottom, both inset by horizontalMargin on each
 * side. Setting the fields does not redraw the view until it is invalidated.
 */
package view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** One bar of the static graph: its value's share of the scale, over a full-height background bar. */
class StaticBarViewImpl(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var barColour = 0
    var backgroundBarColour = 0
    var horizontalMargin = 0
    var scale = 0f
    var value = 0f

    override fun onDraw(canvas: Canvas) {
        val left = horizontalMargin.toFloat()
        val right = width - left
        paint.color = backgroundBarColour
        canvas.drawRect(left, 0f, right, height.toFloat(), paint)
        // Scale 200, value 50 and height 400 give a share of 0.25 and a bar from 300 to 400. A
        // scale of 0 or less draws no bar.
        val share = if (scale > 0f) (value / scale).coerceIn(0f, 1f) else 0f
        paint.color = barColour
        canvas.drawRect(left, height * (1 - share), right, height.toFloat(), paint)
    }
}
