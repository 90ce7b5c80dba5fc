/*
 * Dollars start at 0.0 for a custom amount, at pricePerPack otherwise, and at 0.0 with no product;
 * setDollars overwrites them. Equality and hashing use only the product id, so a cart lookup finds
 * a line whatever dollars it holds.
 */
package nz.co.alvorio.android.ui.shop

import nz.co.alvorio.android.model.Product

/**
 * A product as a cart line: the product and the dollars put on it. Two lines for the same product are equal.
 */
class ShopProduct(@JvmField var product: Product?) {
    /** A pack costs its price; a custom amount has the dollars put on it. */
    private var dollars = if (product?.isCustomAmount == true) 0.0 else product?.pricePerPack ?: 0.0

    fun getDollars() = dollars

    fun isCustomAmount() = product?.isCustomAmount == true

    fun setDollars(dollars: Double) {
        this.dollars = dollars
    }

    override fun equals(other: Any?) = other is ShopProduct && other.product?.id == product?.id

    override fun hashCode() = product?.id.hashCode()
}
