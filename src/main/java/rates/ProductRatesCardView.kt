/*
 * The three child views are assigned from outside before either setter runs. Each setter writes
 * straight into them and does no layout of its own.
 */
package rates

import android.content.Context
import android.widget.LinearLayout
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.ConsumerProductRates
import nz.co.alvorio.android.ui.widget.overrides.TextView

/**
 * One consumer's rates: its property as the title, a row per rate, the power acronym in the footer.
 */
class ProductRatesCardView(context: Context) : LinearLayout(context) {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException, so
     * each setter needs the views it writes to be set first.
     */
    lateinit var titleView: TextView
    lateinit var ratesLayout: LinearLayout
    lateinit var footerView: TextView

    fun setConsumerProductRates(rates: ConsumerProductRates) {
        titleView.text = context.getString(R.string.property_switcher_item, rates.property?.utilityType ?: "", rates.consumerId ?: 0)
        // Rows are appended to ratesLayout without clearing it, so a second call adds to the
        // earlier rows. A null rate name leaves an empty slot, as in "Day : 0.25 / 0.30".
        for (chargeable in rates.productRates.chargeableRates) {
            for (rate in chargeable.rates) {
                ratesLayout.addView(TextView(context).apply {
                    text = "${chargeable.name} ${rate.name ?: ""}: ${rate.inclusive.joinToString(" / ")}"
                })
            }
        }
    }

    fun setRatesAcronym(acronym: String?) {
        footerView.text = context.getString(R.string.product_rates_footer, acronym ?: "")
    }
}
