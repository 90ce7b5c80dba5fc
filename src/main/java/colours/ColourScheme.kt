/*
 * Pairs each utility with two colours. The label highlight is a colour resource id that must still
 * be resolved, while the bar highlight is already a packed ARGB int.
 */
package colours

import android.graphics.Color
import nz.co.alvorio.android.R

/** The daily usage graph's colours for a utility type. */
enum class ColourScheme(private val labelHighlight: Int, private val barHighlight: Int) {
    Electricity(R.color.usage_electricity, Color.rgb(0x1E, 0x5A, 0xA8)),
    Gas(R.color.usage_gas, Color.rgb(0xE0, 0x6C, 0x00));

    fun labelHighlightColourRes() = labelHighlight

    fun barHighlightColour() = barHighlight
}
