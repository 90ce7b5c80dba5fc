/*
 * Observes the outcome of the tariff load and switches the fragment between its error and content
 * panels. The loading view is hidden as soon as any value arrives.
 */
package app.observer

import android.view.View
import androidx.lifecycle.Observer
import nz.co.alvorio.android.presenter.SmartTariffFragmentPresenter
import nz.co.alvorio.android.services.dto.SmartTariffDto

/** Shows the loaded tariff, or the error panel for a failed load, in place of the loading view. */
class TariffDataObserver(private val presenter: SmartTariffFragmentPresenter) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = presenter.fragment
        fragment.loadingView.visibility = View.GONE
        // A Throwable shows only the error panel and a SmartTariffDto shows only the content. Any
        // other value, including null, hides both.
        fragment.errorView.visibility = if (value is Throwable) View.VISIBLE else View.GONE
        fragment.contentView.visibility = if (value is SmartTariffDto) View.VISIBLE else View.GONE
        if (value is SmartTariffDto) fragment.tariffText.text = value.data.tariffCode
    }
}
