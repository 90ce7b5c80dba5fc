package nz.co.alvorio.android.ui.dailyusage

import android.view.View

class BarClickListener(val holder: DailyUsageGraphAdapter.BarViewHolder) : View.OnClickListener {
	override fun onClick(v: View?) {
		// Passes holder.getBindingAdapterPosition(), read at click time, to the adapter's callback.
		holder.barClickCallback.invoke(holder.getBindingAdapterPosition())
	}
}
