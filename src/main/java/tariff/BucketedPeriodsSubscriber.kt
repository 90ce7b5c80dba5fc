/*
 * Writes each loaded period list into the presenter's usage value, replacing the previous one, and
 * sends errors to the fragment's errorHandler.
 */
package tariff

import app.tariff.SmartTariffGraphPresenter
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod
import rx.Observer

/** Hands the loaded daily periods to the view model's usage, and a failed load to the screen's error consumer. */
class BucketedPeriodsSubscriber(private val presenter: SmartTariffGraphPresenter) : Observer<List<BucketedPeriod>> {
    override fun onNext(periods: List<BucketedPeriod>) {
        presenter.viewModel.usage.value = periods
    }

    override fun onError(e: Throwable) {
        // With no errorHandler set, the error is dropped.
        presenter.fragment.errorHandler?.accept(e)
    }

    override fun onCompleted() {}
}
