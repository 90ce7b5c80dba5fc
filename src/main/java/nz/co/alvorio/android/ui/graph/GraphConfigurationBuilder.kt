/*
 * Builds the LabelConfig values for the daily usage graphs, each with a gap of 4 dp converted to
 * pixels.
 */
package nz.co.alvorio.android.ui.graph

import android.content.Context
import label.LabelConfig
import label.LabelValueCalculator
import nz.co.alvorio.android.ui.text.FontManager

/** The label set-ups of the daily usage graphs: three scale labels in the unit, or plain numbers behind. */
object GraphConfigurationBuilder {
    fun forDailyUsage(context: Context, fontManager: FontManager, unitLabel: String) =
        LabelConfig(LabelValueCalculator::createLabelValues, null, List(3) { "%.0f $unitLabel" }, spacing(context))

    fun forBackground(context: Context, fontManager: FontManager) =
        LabelConfig(LabelValueCalculator::createLabelValues, null, List(3) { "%.0f" }, spacing(context))

    /**
     * Multiplies 4 dp by the density and truncates: density 2.75 gives 11 px, and 1.33 gives 5.
     */
    private fun spacing(context: Context) = (4 * context.resources.displayMetrics.density).toInt()
}
