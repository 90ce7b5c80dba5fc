/*
 * Contract with one method that receives an InsightsStatsFragment for injection.
 */
package app.injection

import nz.co.alvorio.android.ui.dashboard.InsightsStatsFragment

interface InsightsStatsInjectorContract {
    fun inject(fragment: InsightsStatsFragment)
}
