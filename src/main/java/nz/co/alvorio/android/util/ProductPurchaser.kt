/*
 * purchase passes the product straight to the callback's onAdded. No request or dialog happens
 * here.
 */
package nz.co.alvorio.android.util

import android.app.Activity
import app.tariff.AddToCartCallback
import com.squareup.picasso.Picasso
import nz.co.alvorio.android.ui.shop.ShopProduct
import nz.co.alvorio.android.ui.widget.ProductItem

/** Adds an offered product to the cart; the callback records it. */
object ProductPurchaser {
    @JvmStatic
    fun purchase(picasso: Picasso, product: ShopProduct, item: ProductItem, activity: Activity?, callback: AddToCartCallback) {
        callback.onAdded(product)
    }
}
