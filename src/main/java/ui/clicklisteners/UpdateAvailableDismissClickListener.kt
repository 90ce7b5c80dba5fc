/*
 * Closes the update-available alert when the user declines to update now, logging the tap before
 * the presenter's navigator closes it.
 */
package ui.clicklisteners

import android.view.View
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment

class UpdateAvailableDismissClickListener(val fragment: UpdateAvailableAlertFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter()
        presenter.analytics.log("Tapped to not update app now")
        presenter.navigator.close()
    }
}
