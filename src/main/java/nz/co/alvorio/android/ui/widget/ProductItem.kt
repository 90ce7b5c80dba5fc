package nz.co.alvorio.android.ui.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import analytics.AnalyticsTracker
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.ui.shop.ShopProduct

/** A shop row: the product's name; a tap opens it through the listener. */
class ProductItem(context: Context) : TextView(context), View.OnClickListener {
    lateinit var product: ShopProduct
    lateinit var listener: Listener
    var cart: ShoppingCart? = null
    lateinit var session: PaymentMethodTracker
    lateinit var analytics: AnalyticsTracker

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener(this)
    }

    fun bind(product: ShopProduct, listener: Listener) {
        this.product = product
        this.listener = listener
        text = product.product.toString()
    }

    override fun onClick(view: View) = listener.onProductClicked(this, product)

    interface Listener {
        fun onEditDollarsClicked(product: ShopProduct)
        fun onBuyClicked()
        fun onCoverPeriodClicked(item: ProductItem, product: ShopProduct)
        fun onAddToCartClicked(item: ProductItem, product: ShopProduct)
        fun onProductClicked(view: View, product: ShopProduct?)
        fun onCancelClicked(product: ShopProduct)
    }

    interface OnProductItemListener {
        fun onProductItemSelected(productItem: ProductItem, product: ShopProduct)
        fun onProductClick(view: View, product: ShopProduct?)
        fun onAddToCartClick(productItem: ProductItem, product: ShopProduct)
        fun onBuyClick()
        fun onCancelClick(product: ShopProduct)
        fun onProductInfoClick(product: ShopProduct)
    }
}
