/*
 * On a preference tap, opens the payment preferences web screen through WebAuthActivity's intent
 * factory. It uses the consumer ID of the first active property on the presenter's account.
 */
package app.settings

import androidx.preference.Preference
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity

/**
 * [Preference.OnPreferenceClickListener] to open the payment method preferences web page.
 */
class PaymentPreferencesClickListener(@JvmField val fragment: AccountPreferencesFragment) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.presenter?.let { presenter ->
            val consumerId = presenter.account?.activeProperties?.firstOrNull()?.consumerId
            // The tap is silently ignored when there is no presenter, account, active property or
            // consumer ID, and the first string resource is formatted with that ID.
            consumerId?.also { id ->
                with(presenter.fragment) {
                    startActivity(WebAuthActivity.WebAuthIntentFactory.paymentPreferencesIntent(
                        requireContext(),
                        getString(2131886888, id),
                        getString(2131886887)
                    ))
                }
            }
        }
        return false
    }

}
