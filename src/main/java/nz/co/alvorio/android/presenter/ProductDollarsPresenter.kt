/*
 * Takes the amount typed in the dollars dialog, sets it on the product through the interactor, and
 * tells the dialog how much the cart's count changed.
 */
package nz.co.alvorio.android.presenter

import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.interactor.ProductDollarsInteractor
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment
import nz.co.alvorio.android.ui.shop.ShopProduct

class ProductDollarsPresenter(
    val view: ProductDollarsDialogFragment,
    val product: ShopProduct,
    val cart: ShoppingCart,
    val interactor: ProductDollarsInteractor
) {
    /** An entered amount goes on the product; text that is no amount leaves the cart as it is and the dialog open. */
    fun onConfirm(amount: String) {
        val dollars = amount.toDoubleOrNull() ?: return
        // The cart's count changes only for a product that wasn't in it yet.
        val change = if (cart.isPurchased(product)) 0 else 1
        interactor.putDollars(product, dollars)
        view.onDollarsSet(change)
    }
}
