/*
 * Builds a shop row from view_product_item, injects the session and analytics, and attaches the
 * click listeners once. bind then sets the texts and visibilities for each product. The row
 * depends on whether the session's cart holds a line equal to the product. A cart line shows its
 * dollars, Buy and cancel. Any other product shows its price or "any amount", with an add or
 * choose-amount label. Dollar editing goes through handler; cover period and cancel go through
 * Listener.
 */
package nz.co.alvorio.android.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import analytics.AnalyticsTracker
import app.listener.ActionClickListener
import app.listener.ProductActionClickListener
import app.listener.ProductSelectClickListener
import app.listener.ShopDialogClickListener
import app.listener.ShopItemHandler
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.Formatting
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.ui.shop.ShopProduct

/**
 * A shop row: the product's name and price, and its actions. The action button adds the product to
 * the cart, asks for the dollars of a custom amount, or buys once it is in the cart; a custom
 * amount can cover the period, and in the cart have its dollars edited (with a handler) or be
 * removed. A tap on the row or on info opens the product.
 */
class ProductItem(context: Context) : LinearLayout(context) {
    /**
     * This holds the cart's own line when there is one, so edits and cancels act on that line
     * rather than on the list's copy.
     */
    lateinit var product: ShopProduct
    lateinit var listener: Listener
    var cart: ShoppingCart? = null
    lateinit var session: PaymentMethodTracker
    lateinit var analytics: AnalyticsTracker
    /** The shop that owns the row; its dialogs edit the dollars of a product in the cart. */
    var handler: ShopItemHandler? = null

    private val name: TextView
    private val price: TextView
    private val action: Button
    private val coverPeriod: View
    private val editDollars: View
    private val cancel: View

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        LayoutInflater.from(context).inflate(R.layout.view_product_item, this, true)
        name = findViewById(R.id.product_name)
        price = findViewById(R.id.primary_price)
        action = findViewById(R.id.product_action)
        coverPeriod = findViewById(R.id.product_cover_period)
        editDollars = findViewById(R.id.product_edit_dollars)
        cancel = findViewById(R.id.product_cancel)
        (context.applicationContext as AlvorioApplication).component.inject(this)
        setOnClickListener(ProductSelectClickListener(this, 1))
        action.setOnClickListener(ActionClickListener(this, 1))
        findViewById<View>(R.id.product_info).setOnClickListener(ProductActionClickListener(this, 1))
        // bind must run before these views are clicked, because the lambdas read listener and
        // product.
        coverPeriod.setOnClickListener { listener.onCoverPeriodClicked(this, product) }
        cancel.setOnClickListener { listener.onCancelClicked(product) }
    }

    fun bind(product: ShopProduct, listener: Listener) {
        this.listener = listener
        // Lines are equal by product id, so a line holding other dollars still matches.
        val line = session.shoppingCart().products.firstOrNull { it == product }
        this.product = line ?: product
        // The model of the passed product must be non-null. A matching line has the same id.
        val model = product.product!!
        name.text = model.toString()
        price.text = when {
            // A cart line shows what is put on it, such as the chosen dollars of a custom amount.
            line != null -> Formatting.currencyFormat.format(line.getDollars())
            model.isCustomAmount -> context.getString(R.string.shop_any_amount)
            else -> Formatting.currencyFormat.format(model.pricePerPack)
        }
        action.setText(if (line != null) R.string.shop_buy else if (model.isCustomAmount) R.string.shop_choose_amount else R.string.shop_add_to_cart)
        // Cover period appears only for a custom amount that is not yet in the cart.
        coverPeriod.visibility = if (line == null && model.isCustomAmount) VISIBLE else GONE
        // Editing needs a cart line of a custom amount and a handler. Without a handler, the
        // button is hidden and the next line clears its listener.
        editDollars.visibility = if (line != null && model.isCustomAmount && handler != null) VISIBLE else GONE
        // The listener gets this.product, which is the cart line once bound.
        editDollars.setOnClickListener(handler?.let { ShopDialogClickListener(0, it, this.product) })
        cancel.visibility = if (line != null) VISIBLE else GONE
    }

    /**
     * These are callbacks the row's listeners hand to the shop, carrying the row's product.
     */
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
