/*
 * Uses one untyped target in two ways. As a Func1, it invokes target as a function and casts the
 * result to a nullable list. As a click listener, it treats target as an
 * AccountPreferencesFragment.
 */
package app.settings

import androidx.preference.Preference
import rx.functions.Func1
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog

class PaymentMethodListener(@JvmField val target: Any) :
    Preference.OnPreferenceClickListener, Func1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): Any? = (target as (Any?) -> Any?).invoke(value) as List<*>?

    override fun onPreferenceClick(preference: Preference): Boolean {
        // This cast throws ClassCastException when target is not an AccountPreferencesFragment.
        val fragment = target as AccountPreferencesFragment
        fragment.presenter?.apply {
            paymentAnalytics.track("Initiated payment method change from settings")
            with(this.fragment) { PaymentMethodSelectionDialog().apply { listener = this@with.presenter; usePreferred = false }.show(this.activity) }
        }
        return true
    }

}
