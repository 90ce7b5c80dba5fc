/*
 * Shows the install-update alert, tagged installUpdate, once the Play Store update service reports
 * that its download has finished.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.service.update.PlayStoreAppUpdateService
import nz.co.alvorio.android.ui.alerts.InstallUpdateAlertFragment
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment

class UpdateAvailableAlertPresenter(
    navigator: Any,
    val service: PlayStoreAppUpdateService,
    val repository: AppUpdateInfoRepository,
    val analytics: AnalyticsTracker
) {
    val navigator = navigator as UpdateAvailableAlertFragment

    init {
        // Read once during construction, so the fragment must already be attached; every later
        // download callback shows the alert through this captured manager.
        val fragmentManager = this.navigator.parentFragmentManager
        service.onDownloadComplete = { InstallUpdateAlertFragment().show(fragmentManager, "installUpdate") }
    }
}
