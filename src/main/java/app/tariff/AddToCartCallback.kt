/*
 * Serves two unrelated callers through two constructors. The graph presenter observes tariff data
 * to label its chart, and the no-info dashboard adds products to the shopping cart. Each method
 * needs the field that its own constructor set.
 */
package app.tariff

import androidx.lifecycle.Observer
import events.AccountUpdatedEvent
import nz.co.alvorio.android.services.dto.SmartTariffDto
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardFragment
import nz.co.alvorio.android.ui.shop.ShopProduct

/** Labels the graph with the property's tariff; on the no-info dashboard, puts an offer in the cart. */
class AddToCartCallback private constructor(private val presenter: SmartTariffGraphPresenter?, private val fragment: NoInfoDashboardFragment?) : Observer<SmartTariffDto> {
    constructor(presenter: SmartTariffGraphPresenter) : this(presenter, null)
    constructor(fragment: NoInfoDashboardFragment) : this(null, fragment)

    override fun onChanged(value: SmartTariffDto) {
        // Only for instances made with the presenter. The fragment-only constructor leaves
        // presenter null, and !! would throw.
        presenter!!.fragment.labelText.text = value.data.tariffCode
    }

    fun onAdded(product: ShopProduct) {
        val cart = fragment!!.appState.currentShoppingCart
        cart.add(product)
        // Posts the cart after the add, so subscribers already see the product in it.
        fragment.eventBus.post(AccountUpdatedEvent(cart, 1))
    }
}
