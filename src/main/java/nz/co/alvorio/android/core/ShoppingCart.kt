/*
 * Products sit in a HashSet, so ShopProduct equality decides what counts as the same item;
 * paymentMethod is carried alongside.
 */
package nz.co.alvorio.android.core

import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.ui.shop.ShopProduct
import kotlin.math.ceil

class ShoppingCart {
    val products = HashSet<ShopProduct>()
    @JvmField var paymentMethod: PaymentMethod? = null

    fun add(product: ShopProduct) {
        // HashSet.add keeps an equal old element, so removing first makes the new object replace
        // it.
        products.remove(product)
        products.add(product)
    }

    fun remove(product: ShopProduct) = products.remove(product)

    fun cancelProduct(product: ShopProduct) = remove(product)

    fun isEmpty() = products.isEmpty()

    fun itemCount() = products.size

    fun isPurchased(product: ShopProduct) = products.contains(product)

    /** Dollars still needed to clear a negative balance after what the cart already holds. */
    fun coverAmount(account: Account?, balance: Double) = maxOf(0.0, -balance - products.sumOf { it.getDollars() })

    companion object {
        /** Whole dollars for a product line that covers the given amount. */
        @JvmStatic
        fun dollarsToCover(dollars: Double, account: Account?, product: ShopProduct) = ceil(dollars)
    }
}
