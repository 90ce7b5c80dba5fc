package app.listener

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment
import request.LoadListener
import target.LoadTarget
import vector.VectorImage

class ProductImageRequestListener(
    val fragment: ProductDetailP4Fragment
) : LoadListener<Drawable>
{

    override fun onLoadFailed(e: GlideException?, target: LoadTarget<Drawable>)
    {
        // A failure can arrive with no exception, and only a non-null one is reported.
        if (e != null)
            fragment.crashReporting.report(e)
        val binding = fragment.binding
        // The binding is null once the view is destroyed, so the placeholder is only set while the
        // view exists.
        if (binding != null)
        {
            val resources = fragment.resources
            val placeholder = VectorImage.create(
                R.drawable.ic_shop_product_image_placeholder,
                fragment.requireContext().theme,
                resources
            )
            binding.productImage.setImageDrawable(placeholder)
        }
    }

    /**
     * Nothing happens on success, because the into() call in ProductImagePreDrawListener places
     * the image.
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: LoadTarget<Drawable>,
        dataSource: DataSource
    )
    {
    }
}
