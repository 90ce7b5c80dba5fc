/*
 * Builds the shopping cart's rows in code, each a horizontal LinearLayout holding a label TextView
 * and a value TextView. Product rows format the item's dollar amount and then delegate to
 * buildSummaryRow, which applies padding, bold text, an optional colour and an optional leading
 * icon.
 */
package app.listener

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import nz.co.alvorio.android.core.Formatting
import nz.co.alvorio.android.ui.shop.ShopProduct
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment

/** Builds the cart's rows: a label on the left, an amount on the right. */
class CartRowBuilder(private val context: Context, val fragment: ShoppingCartFragment?) {

    /**
     * Product rows never get an icon, and the -1 colour keeps the default text colour.
     */
    fun buildProductRow(item: ShopProduct, bold: Boolean, paddingDp: Int): View =
        buildSummaryRow(false, item.product.toString(), Formatting.amountFormat.format(item.getDollars()), bold, null, -1, paddingDp)

    /** colorRes -1 keeps the default text colour; icon shows before the label. */
    fun buildSummaryRow(withIcon: Boolean, label: String, value: String, bold: Boolean, icon: Drawable?, colorRes: Int, paddingDp: Int): View {
        // Converts dp to pixels and truncates. For example, 8 dp at density 2.5 gives 20 px.
        val padding = (paddingDp * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.setPadding(padding, padding, padding, padding)
        // The label gets weight 1 and width 0 so it takes the leftover space. The value gets
        // weight 0 and wraps its content, which puts it at the right.
        for ((text, weight) in listOf(label to 1f, value to 0f)) {
            val view = TextView(context)
            view.text = text
            if (bold) view.setTypeface(view.typeface, Typeface.BOLD)
            if (colorRes != -1) view.setTextColor(ContextCompat.getColor(context, colorRes))
            // Only the label gets the icon, and only when withIcon is true.
            if (withIcon && weight > 0) view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            row.addView(view, LinearLayout.LayoutParams(if (weight > 0) 0 else -2, -2, weight))
        }
        return row
    }
}
