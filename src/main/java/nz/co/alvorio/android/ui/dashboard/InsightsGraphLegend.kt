/*
 * A text view that shows the number of the account set on it, and a layout whose first child is
 * that legend.
 */
package nz.co.alvorio.android.ui.dashboard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.ui.widget.overrides.TextView

/** The insights graph's legend: the account it is drawn for. */
class InsightsGraphLegend(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var account: Account? = null
        set(value) {
            field = value
            // A null account clears the text.
            text = value?.accountNumber
        }
}

/** The legend's button: holds the legend as its first child. */
class InsightsLegendButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The layout's first child must be an InsightsGraphLegend, or this cast throws.
     */
    val insightsGraphLegend get() = getChildAt(0) as InsightsGraphLegend
}
