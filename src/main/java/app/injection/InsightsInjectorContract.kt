/*
 * Contract with one method that receives an InsightsFragment for injection.
 */
package app.injection

import nz.co.alvorio.android.ui.dashboard.InsightsFragment

interface InsightsInjectorContract {
    fun inject(fragment: InsightsFragment)
}
