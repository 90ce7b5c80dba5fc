/*
 * Injects its presenter on attach, finds its views once the view exists, asks the presenter to
 * load rates on every start, and stops the presenter on every stop. The injector is built around a
 * ProductRatesHolder that wraps this fragment.
 */
package nz.co.alvorio.android.product.rates

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.rates.ProductRatesPresenter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseFragment
import productrates.ProductRatesHolder

/**
 * The rates card of each consumer for one product; the host sets productId before start.
 */
class ProductRatesFragment : BaseFragment() {

    lateinit var presenter: ProductRatesPresenter
    /**
     * Read only in onStart, so the host must set it before the fragment starts; if it is left
     * unset, 0 is passed to loadRates.
     */
    var productId = 0

    @JvmField val tracker = Tracker()
    lateinit var progressView: View
    lateinit var errorView: View
    lateinit var contentView: View
    lateinit var ratesContainer: ViewGroup
    lateinit var multipleRatesNote: View

    override fun getLayoutId() = R.layout.fragment_product_rates

    override fun onAttach(context: Context) {
        // Injection here comes before onStart, which dereferences the lateinit presenter.
        super.onAttach(context)
        (context.applicationContext as AlvorioApplication).component.productRatesInjector(ProductRatesHolder(this)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressView = view.findViewById(R.id.progress)
        errorView = view.findViewById(R.id.error)
        contentView = view.findViewById(R.id.content)
        ratesContainer = view.findViewById(R.id.rates_container)
        multipleRatesNote = view.findViewById(R.id.multiple_rates_note)
        viewCreated = true
    }

    override fun onStart() {
        super.onStart()
        presenter.loadRates(productId)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    inner class Tracker {
        /**
         * Resolves event as a string resource id, so it works only while the fragment is attached
         * to a context.
         */
        fun track(event: Int, label: String?) = presenter.analytics.trackEvent(getString(event), label)
    }
}
