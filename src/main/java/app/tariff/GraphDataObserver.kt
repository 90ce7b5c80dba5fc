/*
 * LiveData observer that passes each new usage list to the graph presenter's showUsage for
 * redrawing.
 */
package app.tariff

import androidx.lifecycle.Observer
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod

/** Redraws the graph's bars with the loaded usage. */
class GraphDataObserver(private val presenter: SmartTariffGraphPresenter) : Observer<List<BucketedPeriod>> {
    override fun onChanged(value: List<BucketedPeriod>) {
        presenter.showUsage(value)
    }
}
