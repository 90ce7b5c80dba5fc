package nz.co.alvorio.android.ui.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.settings.PaymentPreferencesClickListener
import app.settings.PersonalDetailsClickListener
import app.settings.YourRatesClickListener
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter

class AccountPreferencesFragment : PreferenceFragmentCompat() {

    @JvmField var presenter: AccountPreferencesPresenter? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val component = (requireActivity().application as AlvorioApplication).component
        component.AccountPreferencesInjector(AccountPreferencesHolder(this, component.appState.get().selectedAccount?.accountNumber.orEmpty())).inject(this)
        val context = preferenceManager.context
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            addPreference(Preference(context).apply { key = "personal_details"; title = "Personal details"; onPreferenceClickListener = PersonalDetailsClickListener(this@AccountPreferencesFragment) })
            addPreference(Preference(context).apply { key = "payment_preferences"; title = "Payment preferences"; onPreferenceClickListener = PaymentPreferencesClickListener(this@AccountPreferencesFragment) })
            addPreference(Preference(context).apply { key = "your_rates"; title = "Your rates"; onPreferenceClickListener = YourRatesClickListener(this@AccountPreferencesFragment) })
        }
        presenter?.loadAccount()
    }
}
