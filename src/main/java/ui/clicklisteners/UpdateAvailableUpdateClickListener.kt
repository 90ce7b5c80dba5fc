/*
 * Starts an app update from the update-available alert: after logging the tap, it sends a request
 * through the service's interactor with an AppUpdateCallback bound to that same service, then
 * closes the alert.
 */
package ui.clicklisteners

import android.view.View
import nz.co.alvorio.android.service.update.AppUpdateCallback
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment

class UpdateAvailableUpdateClickListener(val fragment: UpdateAvailableAlertFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter()
        presenter.analytics.log("Tapped to update to latest app store version")
        presenter.service.interactor.request(AppUpdateCallback(presenter.service))
        presenter.navigator.close()
    }
}
