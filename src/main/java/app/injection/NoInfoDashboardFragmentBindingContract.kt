/*
 * Declares one injection entry point for the no-info dashboard fragment.
 */
package app.injection

import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardFragment

interface NoInfoDashboardFragmentBindingContract {
    fun inject(fragment: NoInfoDashboardFragment)
}
