/*
 * Shows payment dates as radio rows followed by a footer. The host sets dates, selectedIndex and
 * state, then refreshes the adapter. A tap does not change the selection here; it reports the
 * row's position through onDateItemChanged, so the host decides what is selected.
 */
package nz.co.alvorio.android.ui.changepayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nz.co.alvorio.android.R

/**
 * One row per date, then a footer with the contact-us link. The selected row shows the state:
 * checked when SELECTED, a progress bar while LOADING.
 */
class ChangePaymentDateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * With the defaults NONE and -1, no row is checked or loading.
     */
    var state = DateItemState.NONE
    var selectedIndex = -1
    var dates: List<Date> = emptyList()
    var onDateItemChanged: (Int) -> Unit = DateItemChangedNoOp
    var onContactUsLinkClicked: () -> Unit = ContactUsLinkClickedNoOp

    /**
     * Full weekday and month names, fixed to the locale in use at construction.
     */
    private val format = SimpleDateFormat("EEEE d MMMM yyyy", Locale.getDefault())

    /**
     * The extra item is the footer, so an empty list shows only the footer.
     */
    override fun getItemCount() = dates.size + 1

    override fun getItemViewType(position: Int) = if (position < dates.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.change_payment_date_item else R.layout.change_payment_date_footer
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= dates.size) {
            holder.itemView.setOnClickListener { ContactUsLinkInvoker(this).invoke() }
            return
        }
        val selected = position == selectedIndex
        holder.itemView.findViewById<RadioButton>(R.id.paymentDate)!!.apply {
            text = format.format(dates[position])
            // Set on every bind because rows are recycled and would otherwise keep an old check;
            // the progress bar below is reset the same way.
            isChecked = selected && state == DateItemState.SELECTED
            // Reads the position at click time, so rows moved since binding report their current
            // place; it is NO_POSITION while the holder has none.
            setOnClickListener { onDateItemChanged(holder.bindingAdapterPosition) }
        }
        holder.itemView.findViewById<ProgressBar>(R.id.paymentDateProgress)!!.visibility =
            if (selected && state == DateItemState.LOADING) View.VISIBLE else View.GONE
    }
}
