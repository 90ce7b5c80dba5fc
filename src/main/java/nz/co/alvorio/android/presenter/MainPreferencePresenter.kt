/*
 * Shows on the settings screen whether notifications are disabled and whether background work is
 * restricted.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import nz.co.alvorio.android.repository.SettingsRepository
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

class MainPreferencePresenter(
    @JvmField val fragment: MainPreferenceFragment,
    @JvmField val settingsRepository: SettingsRepository,
    @JvmField val analytics: AnalyticsTracker
) {
    fun showNotificationStatus() {
        // Both flags are read after this refresh, from the same repository state.
        settingsRepository.refresh()
        fragment.showNotificationStatus(settingsRepository.notificationsDisabled, settingsRepository.backgroundRestricted)
    }
}
