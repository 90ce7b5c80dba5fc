/*
 * Handles the outcome of the product image load. On failure it reports any exception to the crash
 * reporter and, if the fragment still has a binding, shows a vector placeholder image. On success
 * it adds nothing.
 */
package app.listener

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProductImageRequestListener(
    val fragment: ProductDetailP4Fragment
) : RequestListener<Drawable>
{

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean
    {
        if (e != null)
            fragment.crashReporter.report(e)
        val binding = fragment._binding
        // With a null binding, only the crash report is made.
        if (binding != null)
        {
            val resources = fragment.resources
            val placeholder = VectorDrawableCompat.create(
                resources,
                R.drawable.ic_shop_product_image_placeholder,
                fragment.requireContext().theme
            )
            binding.productImage.setImageDrawable(placeholder)
        }
        // Returning false lets Glide go on with its own failure handling on the target after the
        // placeholder is set.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean
    {
        // Returning false lets Glide put the drawable into the target as usual.
        return false
    }
}
