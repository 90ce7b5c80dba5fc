package nz.co.alvorio.android.ui.dialog

import android.os.Bundle
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseDialogFragment
import nz.co.alvorio.android.ui.shop.ShopProduct

/** Edits the dollars put on a product in the cart. */
class ProductDollarsDialogFragment : BaseDialogFragment() {
    lateinit var product: ShopProduct
    /** The screen the dialog was opened from. */
    var listener: Any? = null

    override fun getLayoutId() = R.layout.dialog_product_dollars

    companion object {
        @JvmStatic
        fun newInstance(product: ShopProduct, inCart: Boolean) = ProductDollarsDialogFragment().apply {
            this.product = product
            arguments = Bundle().apply { putBoolean("in_cart", inCart) }
        }
    }
}
