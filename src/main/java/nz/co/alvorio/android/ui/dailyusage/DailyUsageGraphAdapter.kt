/*
 * Supplies one UsageBarView per DailyUsage to the usage graph, with each bar showing its data, a
 * day label and annotation icons. Holders receive lambdas instead of values, so colourScheme,
 * categoryIcons and onBarClicked are read at the time of use.
 */
package nz.co.alvorio.android.ui.dailyusage

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Locale

import colours.ColourScheme
import icons.CategoryIcon
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.DailyUsage
import nz.co.alvorio.android.ui.widget.graph.UsageBarView

class DailyUsageGraphAdapter : RecyclerView.Adapter<DailyUsageGraphAdapter.BarViewHolder>() {

	var usages: List<DailyUsage> = emptyList()

	var categoryIcons: Map<String, CategoryIcon> = emptyMap()

	var showAnnotations: Boolean = true

	var colourScheme: ColourScheme = ColourScheme.Electricity

	var onBarClicked: (Int) -> Unit = {}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyUsageGraphAdapter.BarViewHolder {
		val context = parent.context
		val bar = UsageBarView(context)
		// Because these lambdas read the fields when they are called, changing a field affects
		// existing holders without recreating them.
		return BarViewHolder(bar, { colourScheme }, { categoryIcons }, { onBarClicked(it) })
	}

	override fun onBindViewHolder(holder: DailyUsageGraphAdapter.BarViewHolder, position: Int) {
		val usage = usages[position]

		val showAnnotations = this.showAnnotations

		with(holder.barView) {
			setOnClickListener(BarClickListener(holder))

			// Bars that are not downloaded get null data and no highlight colour.
			if (!usage.isDownloaded) {
				setBarData { null }
			} else {
				setBarData { usage }
				setHighlightColour(holder.colourSupplier().barHighlightColour())
			}

			setLabel(0, BarViewHolder.dateFormat.format(usage.date))

			// Annotations without a known category fall back to the notes icon
			val icons = usage.annotations.map { annotation ->
				val category = annotation.category
				val icon = if (category != null) holder.iconMapSupplier()[category.iconName] else null
				icon?.drawableRes ?: R.drawable.ic_category_notes
			}
			// When annotations are hidden, an empty list is passed.
			setAnnotations(if (showAnnotations) icons else emptyList())
		}
	}

	override fun getItemCount(): Int {
		return usages.size
	}

	class BarViewHolder(val barView: UsageBarView, val colourSupplier: () -> ColourScheme, val iconMapSupplier: () -> Map<String, CategoryIcon>, val barClickCallback: (Int) -> Unit) : RecyclerView.ViewHolder(barView) {

		companion object {
			val dateFormat = SimpleDateFormat("EEEEE", Locale.UK)
		}

	}
}
