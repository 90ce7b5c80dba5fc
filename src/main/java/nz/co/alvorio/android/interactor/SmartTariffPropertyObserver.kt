/*
 * Acts on a selected Property by switching the smart tariff fragment between its full TOU content
 * and a non-TOU explanation. The same target object is used for both interfaces.
 */
package nz.co.alvorio.android.interactor

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.presenter.SmartTariffFragmentPresenter
import rx.functions.Action1

/**
 * target must be a SmartTariffFragmentPresenter for onChanged and a (Any?) -> Any? function for
 * call. Either cast fails with ClassCastException otherwise.
 */
class SmartTariffPropertyObserver(val target: Any) : Action1<Any?>, Observer<Any?> {

    override fun onChanged(value: Any?) {
        val property = value as Property?
        val presenter = target as SmartTariffFragmentPresenter
        // A null property leaves the fragment's views unchanged.
        if (property != null) {
            val fullTouPricing = property.isFullTouPricing
            val fragment = presenter.fragment
            if (fullTouPricing) {
                fragment.smartTariffContent.visibility = View.VISIBLE
                fragment.nonTouLayout.visibility = View.GONE
            } else {
                // INVISIBLE keeps the content's layout space, while the non-TOU layout shown here
                // replaces it visually.
                fragment.smartTariffContent.visibility = View.INVISIBLE
                val propertyText = presenter.propertyFormatter.format(property)
                fragment.nonTouLayout.visibility = View.VISIBLE
                // The formatted property is inserted into the string resource and then parsed as
                // HTML, so markup in the resource is rendered.
                fragment.nonTouText.text = Html.fromHtml(fragment.getString(R.string.smartTariffNonTouPropertyText, propertyText))
                presenter.logger.log("non-TOU property selected")
            }
        }
    }

    /**
     * Forwards the value to target as a function, ignoring its result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
