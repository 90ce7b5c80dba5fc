/*
 * Narrows PaddingInsetsListener to one edge, and left and right stay 0. For example, with a 24
 * status bar and a 48 navigation bar, top true gives (0,24,0,0) and false gives (0,0,0,48).
 */
package nz.co.alvorio.android.util

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * For a bar drawn at one edge: pads the view by the status bar when top is true, else by the
 * navigation bar at the bottom.
 */
class EdgeToEdgeListener(private val top: Boolean) : PaddingInsetsListener(top) {

    override fun padding(insets: WindowInsetsCompat): Insets {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        return if (top) Insets.of(0, bars.top, 0, 0) else Insets.of(0, 0, 0, bars.bottom)
    }
}
