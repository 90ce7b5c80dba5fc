/*
 * Gathers the update service, the update info repository and analytics for the install update
 * alert.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.service.update.PlayStoreAppUpdateService
import nz.co.alvorio.android.ui.alerts.InstallUpdateAlertFragment

class InstallUpdateAlertPresenter(
    navigator: Any,
    val service: PlayStoreAppUpdateService,
    val repository: AppUpdateInfoRepository,
    val analytics: AnalyticsTracker
) {
    /**
     * The cast happens at construction, so a navigator of another type throws ClassCastException
     * there.
     */
    val navigator = navigator as InstallUpdateAlertFragment
}
