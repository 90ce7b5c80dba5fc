/*
 * Closes the install-update alert when the user taps outside it, logging the tap to analytics
 * before the presenter's navigator closes the screen.
 */
package ui.clicklisteners

import android.view.View
import nz.co.alvorio.android.ui.alerts.InstallUpdateAlertFragment

class InstallUpdateOutsideClickListener(val fragment: InstallUpdateAlertFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter()
        presenter.analytics.log("Tapped outside alert to close")
        presenter.navigator.close()
    }
}
