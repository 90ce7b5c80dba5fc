/*
 * Adds system bar insets on top of the view's own padding. The padding recorded on the first call
 * is always the base, and padding, which subclasses override, chooses which insets are added.
 */
package nz.co.alvorio.android.util

import android.graphics.Rect
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads a view, on top of its own padding, by the system bars at its sides and bottom, and at its
 * top when top is true.
 */
open class PaddingInsetsListener(private val top: Boolean) : OnApplyWindowInsetsListener {

    /**
     * Holds the view's own padding from the first inset pass.
     */
    private var initial: Rect? = null

    protected open fun padding(insets: WindowInsetsCompat): Insets {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        return Insets.of(bars.left, if (top) bars.top else 0, bars.right, bars.bottom)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Reusing the first padding stops repeated passes from stacking. For example, own top 8
        // and bar 24 gives 32 every time, never 56.
        val own = initial ?: Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom).also { initial = it }
        val extra = padding(insets)
        view.setPadding(own.left + extra.left, own.top + extra.top, own.right + extra.right, own.bottom + extra.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
