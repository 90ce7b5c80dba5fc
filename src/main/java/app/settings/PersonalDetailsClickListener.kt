/*
 * Tracks a personal-details tap, then opens the personal details web screen through
 * WebAuthActivity's intent factory. It uses the consumer ID of the first active property on the
 * presenter's account.
 */
package app.settings

import androidx.preference.Preference
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity

/**
 * [Preference.OnPreferenceClickListener] to open the personal details web page.
 */
class PersonalDetailsClickListener(@JvmField val fragment: AccountPreferencesFragment) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.presenter?.let { presenter ->
            presenter.analytics.track("Tapped on Personal Details")
            // The event above is already sent even when this chain yields null and no screen
            // opens. Only the first active property is considered.
            val consumerId = presenter.account?.activeProperties?.firstOrNull()?.consumerId
            consumerId?.also { id ->
                with(presenter.fragment) {
                    startActivity(WebAuthActivity.WebAuthIntentFactory.personalDetailsIntent(
                        requireContext(),
                        getString(2131886894, id),
                        getString(2131886893)
                    ))
                }
            }
        }
        return false
    }

}
