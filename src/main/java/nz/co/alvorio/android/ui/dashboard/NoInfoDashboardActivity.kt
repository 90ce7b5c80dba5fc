/*
 * Hosts the no-info dashboard. It injects its presenter, puts NoInfoDashboardFragment over the
 * whole content area on a fresh start, and passes refresh requests on to the presenter.
 */
package nz.co.alvorio.android.ui.dashboard

import android.os.Bundle
import noinfo.NoInfoDashboardPresenter
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity

/** The dashboard of an account without enough usage data: hosts NoInfoDashboardFragment. */
class NoInfoDashboardActivity : BaseActivity() {
    lateinit var presenter: NoInfoDashboardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.inject(this)
        super.onCreate(savedInstanceState)
        // This only happens on a fresh start. After recreation the fragment manager restores the
        // fragment itself, and replacing it again would discard the restored one for a new
        // instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, NoInfoDashboardFragment()).commit()
        }
    }

    fun refresh() = presenter.refresh()
}
