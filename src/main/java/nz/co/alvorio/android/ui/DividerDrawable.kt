/*
 * Paints one filled bar of a fixed pixel height at the bottom of its bounds and leaves the rest
 * undrawn.
 */
package nz.co.alvorio.android.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A line of the given colour and height along the bottom of its bounds. */
class DividerDrawable(color: Int, private val height: Int) : Drawable() {
    private val paint = Paint().apply { this.color = color }

    override fun draw(canvas: Canvas) {
        // For bounds from 0,0 to 100,48 and a height of 2, the bar spans y 46 to 48 across the
        // full width.
        canvas.drawRect(bounds.left.toFloat(), (bounds.bottom - height).toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent because everything but the bar is left transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
