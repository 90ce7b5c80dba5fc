/*
 * Builds the account details settings list in code and asks the presenter to load the selected
 * account. The presenter is injected with this fragment and the selected account's number. Four
 * entries react through click listeners that hold this fragment, and three only start an activity
 * through their intent.
 */
package nz.co.alvorio.android.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.settings.PaymentMethodListener
import app.settings.PaymentPreferencesClickListener
import app.settings.PersonalDetailsClickListener
import app.settings.YourRatesClickListener
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter
import nz.co.alvorio.android.ui.changepayment.ChangePaymentDateActivity
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsActivity

class AccountPreferencesFragment : PreferenceFragmentCompat() {

    @JvmField var presenter: AccountPreferencesPresenter? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val component = (requireActivity().application as AlvorioApplication).component
        // With no selected account the holder gets an empty account number instead of failing
        // here.
        component.AccountPreferencesInjector(AccountPreferencesHolder(this, component.appState.get().selectedAccount?.accountNumber.orEmpty())).inject(this)
        val context = preferenceManager.context
        // The whole screen is built in code from these entries, and their keys are how
        // findPreference can look them up.
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            addPreference(Preference(context).apply { key = "personal_details"; title = "Personal details"; onPreferenceClickListener = PersonalDetailsClickListener(this@AccountPreferencesFragment) })
            addPreference(Preference(context).apply { key = "payment_preferences"; title = "Payment preferences"; onPreferenceClickListener = PaymentPreferencesClickListener(this@AccountPreferencesFragment) })
            addPreference(Preference(context).apply { key = "your_rates"; title = "Your rates"; onPreferenceClickListener = YourRatesClickListener(this@AccountPreferencesFragment) })
            addPreference(Preference(context).apply { key = "payment_method"; title = "Payment method"; onPreferenceClickListener = PaymentMethodListener(this@AccountPreferencesFragment) })
            // With no click listener set, the preference framework starts this intent's activity
            // on click.
            addPreference(Preference(context).apply { key = "payment_options"; title = "Payment options"; intent = Intent(context, PaymentOptionsActivity::class.java) })
            addPreference(Preference(context).apply { key = "change_payment_date"; title = "Change payment date"; intent = Intent(context, ChangePaymentDateActivity::class.java) })
            addPreference(Preference(context).apply { key = "moving"; title = "Moving house"; intent = Intent(context, MovingActivity::class.java) })
        }
        // Runs only after every entry has been added; when injection left the presenter null,
        // nothing is loaded.
        presenter?.loadAccount()
    }
}
