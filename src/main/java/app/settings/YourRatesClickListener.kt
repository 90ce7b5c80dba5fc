/*
 * Uses one untyped target in two ways. call invokes it as a function and casts the result to a
 * nullable list. A preference tap casts it to AccountPreferencesFragment, tracks the tap and opens
 * YourRatesActivity.
 */
package app.settings

import android.content.Intent
import androidx.preference.Preference
import rx.functions.Func1
import nz.co.alvorio.android.ui.rates.YourRatesActivity
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment

/**
 * [Preference.OnPreferenceClickListener] to load the 'Your Rates' screen.
 */
class YourRatesClickListener(@JvmField val target: Any) :
    Preference.OnPreferenceClickListener, Func1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): Any? = (target as (Any?) -> Any?).invoke(value) as List<*>?

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as AccountPreferencesFragment
        fragment.presenter?.apply {
            analytics.track("Tapped on Your Rates")
            with(this.fragment) {
                val context = requireContext()
                val intent = Intent(context, YourRatesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
        }
        // Returning true marks the click as consumed.
        return true
    }

}
