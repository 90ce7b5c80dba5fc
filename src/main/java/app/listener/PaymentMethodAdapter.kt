/*
 * Feeds payment methods to a list view as platform single-choice rows.
 */
package app.listener

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import nz.co.alvorio.android.model.PaymentMethod

/** One single-choice row per payment method. */
class PaymentMethodAdapter(private val context: Context?, private val methods: List<PaymentMethod>) : BaseAdapter() {
    override fun getCount() = methods.size

    override fun getItem(position: Int) = methods[position]

    /**
     * Ids are simply positions, so they follow the list order rather than the methods themselves.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows are reused. The cast relies on the platform single-choice layout's root
        // being a CheckedTextView.
        val row = (convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)) as CheckedTextView
        val method = methods[position]
        // Falls back to the payment method type when the method has no account name.
        row.text = method.accountName ?: method.paymentMethodType
        return row
    }
}
