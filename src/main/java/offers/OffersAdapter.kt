/*
 * PagerAdapter that builds a ProductItem page per product in items. Each page is bound with this
 * adapter as its ProductItem.Listener. Every item event is renamed to the matching
 * OnProductItemListener call, so pages never see the outer listener. Pages are rebuilt on each
 * data change, so callers edit items and then notify.
 */
package offers

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.ui.shop.ShopProduct
import nz.co.alvorio.android.ui.widget.ProductItem

/** One page per offered product; the item's taps go to the listener. */
class OffersAdapter(private val listener: ProductItem.OnProductItemListener) : PagerAdapter(), ProductItem.Listener {
    /**
     * The caller fills this list. Positions index it directly.
     */
    @JvmField val items = ArrayList<Product>()

    override fun getCount() = items.size

    /**
     * The page view itself is the key object returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        ProductItem(container.context).apply {
            id = R.id.image
            bind(ShopProduct(items[position]), this@OffersAdapter)
            // The pager requires the page to be added to the container before it is returned.
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    /**
     * POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE

    override fun onEditDollarsClicked(product: ShopProduct) = listener.onProductInfoClick(product)
    override fun onBuyClicked() = listener.onBuyClick()
    override fun onCoverPeriodClicked(item: ProductItem, product: ShopProduct) = listener.onProductItemSelected(item, product)
    override fun onAddToCartClicked(item: ProductItem, product: ShopProduct) = listener.onAddToCartClick(item, product)
    /**
     * product may be null here and is passed through unchanged.
     */
    override fun onProductClicked(view: View, product: ShopProduct?) = listener.onProductClick(view, product)
    override fun onCancelClicked(product: ShopProduct) = listener.onCancelClick(product)
}
