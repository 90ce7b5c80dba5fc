/*
 * Sets a shop product's dollar amount and puts it in the cart.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.ui.shop.ShopProduct

/** Puts dollars on a product and the product in the cart: a new line is added, a line already there is replaced. */
class ProductDollarsInteractor(val appState: AppState, val cart: ShoppingCart) {

    /**
     * Order: set the amount, hand the product to the cart, then raise cartUpdated in the app
     * state.
     */
    fun putDollars(product: ShopProduct, dollars: Double) {
        product.setDollars(dollars)
        cart.add(product)
        appState.cartUpdated = true
    }
}
