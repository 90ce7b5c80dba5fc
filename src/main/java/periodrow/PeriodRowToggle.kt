/*
 * Binds period data to a row and sets its expanded state and whether changes animate.
 */
package periodrow

import nz.co.alvorio.android.ui.dashboard.PeriodData

/** A balance row that shows a period in dollars or days left. */
interface PeriodRowToggle {
    fun setExpanded(expand: Boolean)

    fun animateExpansion(animate: Boolean)

    fun bind(periodData: PeriodData, expand: Boolean)
}
