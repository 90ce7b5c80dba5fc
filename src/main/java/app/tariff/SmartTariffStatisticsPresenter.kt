/*
 * Observes statistics from the shared smart-tariff view model. It fills in four unit figures and a
 * day list, or shows the empty view when statistics are null, which the view model sets when a
 * load fails.
 */
package app.tariff

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.services.dto.SmartTariffDto
import nz.co.alvorio.android.ui.smarttariff.SmartTariffStatisticsFragment

/** Shows the property's usage statistics and its days, or the empty view when there are none. */
class SmartTariffStatisticsPresenter(
    @JvmField val fragment: SmartTariffStatisticsFragment,
    @JvmField val view: LifecycleOwner,
    @JvmField val viewModel: SmartTariffViewModel,
    state: AppState
) : Observer<SmartTariffDto.Statistics?> {
    init {
        // Shown on its own, the screen loads the current property itself.
        if (viewModel.property.value == null) state.currentProperty?.let { viewModel.property.value = it }
    }

    override fun onChanged(value: SmartTariffDto.Statistics?) {
        fragment.loadingBar.visibility = View.GONE
        fragment.emptyView.visibility = if (value == null) View.VISIBLE else View.GONE
        // The day list comes from the tariff value, not from the statistics, and it is empty if
        // either one is null.
        fragment.adapter.setDays(if (value == null) emptyList() else viewModel.smartTariff.value?.data?.days.orEmpty())
        // On null, the four figures keep whatever text they already had.
        if (value == null) return
        fragment.averageText.text = fragment.getString(R.string.smart_tariff_units, value.average)
        fragment.peakText.text = fragment.getString(R.string.smart_tariff_units, value.peak)
        fragment.offPeakText.text = fragment.getString(R.string.smart_tariff_units, value.offPeak)
        fragment.totalText.text = fragment.getString(R.string.smart_tariff_units, value.total)
    }
}
