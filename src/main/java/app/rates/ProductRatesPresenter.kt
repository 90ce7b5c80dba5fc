/*
 * Loads the rates for one product on the selected account. The subscription is kept on the
 * interactor so stop can cancel it. Results come back through ProductRatesSubscriber, with this
 * presenter as the callback.
 */
package app.rates

import analytics.AnalyticsTracker
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.ProductRatesInteractor
import nz.co.alvorio.android.interactor.ProductRatesSubscriber
import nz.co.alvorio.android.model.ConsumerProductRates
import nz.co.alvorio.android.product.rates.ProductRatesFragment

class ProductRatesPresenter(
    @JvmField val fragment: ProductRatesFragment,
    val interactor: ProductRatesInteractor,
    @JvmField val appState: AppState,
    val analytics: AnalyticsTracker
) : ProductRatesInteractor.ProductRatesCallback {

    @JvmField var productRates: Array<ConsumerProductRates>? = null

    fun loadRates(productId: Int) {
        // Uses the account number of the currently selected account at the moment of the call.
        interactor.subscription = interactor.repository
            .getProductRates(appState.selectedAccount.accountNumber, productId)
            .subscribe(ProductRatesSubscriber(this))
    }

    /**
     * Cancels the subscription that loadRates stored most recently.
     */
    fun stop() = interactor.subscription.unsubscribe()
}
