/*
 * Implements UtilityDisplay by appending a plain TextView with the utility's label for each add
 * call. clearUtilities removes them all, so a caller clears before adding the current set.
 */
package nz.co.alvorio.android.ui.view.utilityview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import nz.co.alvorio.android.R
import utility.UtilityDisplay

/** A row of utility labels, one per utility that the shown properties have. */
class UtilityIconView(context: Context, attrs: AttributeSet?) : android.widget.LinearLayout(context, attrs), UtilityDisplay {

    override fun clearUtilities() = removeAllViews()

    override fun addElectricity() = add(R.string.utility_electricity)

    override fun addGas() = add(R.string.utility_gas)

    private fun add(text: Int) {
        addView(TextView(context).apply { setText(text) })
    }
}
