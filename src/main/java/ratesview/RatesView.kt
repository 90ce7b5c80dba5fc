/*
 * Keeps the last bound rates and header, and rebuilds its rows only when a show method runs. The
 * title view stays at index 0 throughout.
 */
package ratesview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.model.Rates

/**
 * A rates table: a title, then one row per rate of each Rates entry. Flat rates show the first
 * inclusive value, tiered and block rates all of them.
 */
class RatesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private var rates: Array<Rates> = emptyArray()
    private var header = ""

    init {
        orientation = VERTICAL
        addView(title)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /**
     * Only stores the data, so nothing is drawn until a show method runs. Product "Basic" with
     * days Sat and Sun gives the header "Basic - Sat, Sun"; with both null the header is empty.
     */
    fun bind(shoulderDayNames: Array<String>?, rates: Array<Rates>, product: Product?, powerCo: String?) {
        this.rates = rates
        header = listOfNotNull(product?.name, shoulderDayNames?.joinToString()).joinToString(" - ")
    }

    fun showFlatRates() = show(false)

    fun showTieredRates() = show(true)

    fun showBlockRates() = show(true)

    fun hide() {
        visibility = View.GONE
    }

    private fun show(allValues: Boolean) {
        // Drops every row after the title that an earlier show added. With only the title present
        // the count is 0 and nothing is removed.
        removeViews(1, childCount - 1)
        if (header.isNotEmpty()) addView(TextView(context).apply { text = header })
        for (entry in rates) for (rate in entry.rates) {
            // In flat mode an empty inclusive list yields null, which listOfNotNull drops, so only
            // the names show.
            val values = if (allValues) rate.inclusive.joinToString(" / ") else rate.inclusive.firstOrNull()
            addView(TextView(context).apply { text = listOfNotNull(entry.name, rate.name, values).joinToString("  ") })
        }
        visibility = View.VISIBLE
    }
}
