/*
 * RecyclerView adapter that lists a tariff's days as plain TextViews, one formatted line per day.
 */
package app.tariff

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dates.DateUtils
import nz.co.alvorio.android.R
import nz.co.alvorio.android.services.dto.SmartTariffDto

/** One row a day: its date and usage. */
class StatisticsAdapter(private val context: Context) : RecyclerView.Adapter<StatisticsAdapter.DayHolder>() {
    private var days = emptyList<SmartTariffDto.Day>()

    fun setDays(days: List<SmartTariffDto.Day>) {
        this.days = days
        // Rebinds every row, because no per-item changes are worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayHolder(TextView(context))

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = days[position]
        // The string resource takes two arguments: the formatted date and the day's units.
        holder.text.text = context.getString(R.string.smart_tariff_day, DateUtils.formatDate(day.date), day.units)
    }

    class DayHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
