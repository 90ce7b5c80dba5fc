/*
 * Saturation 0 turns every colour into its grey, so filtered drawables render in greyscale.
 */
package nz.co.alvorio.android.util

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

object ColorFilters {
    @JvmField
    val GREYSCALE_FILTER = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
}
