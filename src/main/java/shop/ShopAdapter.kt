/*
 * Flattens the sections into one run of positions and binds each position's product to a reused or
 * new ProductItem.
 */
package shop

import android.content.Context
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.model.ProductType
import nz.co.alvorio.android.ui.shop.ShopFragment
import nz.co.alvorio.android.ui.shop.ShopProduct
import nz.co.alvorio.android.ui.widget.ProductItem

/** The shop's rows: the products of each section in turn, each shown by a ProductItem. */
class ShopAdapter(private val context: Context, private val listener: ProductItem.Listener) : BaseAdapter() {
    /**
     * Changes to this list appear only after notifyDataSetChanged is called.
     */
    val sections = ArrayList<Pair<ProductType, List<Product>>>()

    override fun getCount() = sections.sumOf { it.second.size }

    /**
     * Sections of 2 and 3 products give 5 rows, and position 3 is the second product of the second
     * section. The flattened list is rebuilt on every call.
     */
    override fun getItem(position: Int): Product = sections.flatMap { it.second }[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = convertView as? ProductItem ?: ProductItem(context)
        // Only a ShopFragment listener supplies a handler; any other listener leaves the handler
        // null.
        item.handler = (listener as? ShopFragment)?.presenter
        item.bind(ShopProduct(getItem(position)), listener)
        return item
    }
}
