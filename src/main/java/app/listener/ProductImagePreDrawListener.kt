/*
 * Waits for the product image view's next pre-draw pass, then starts a Glide load of imageUrl into
 * that view with ProductImageRequestListener attached.
 */
package app.listener

import android.view.ViewTreeObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment

class ProductImagePreDrawListener(
    val fragment: ProductDetailP4Fragment,
    val imageUrl: String,
) : ViewTreeObserver.OnPreDrawListener
{
    override fun onPreDraw(): Boolean
    {
        val context = fragment.context
        // Throws IllegalStateException when the fragment has no context, before Glide is touched.
        checkNotNull(context) {
            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
        }
        val request = (Glide.get(context!!).requestManagerRetriever.get(fragment) as RequestManager)
            .asDrawable()
            .load(imageUrl)
            .listener(ProductImageRequestListener(fragment))
        // The listener removes itself before loading, so later draw passes do not start the load
        // again.
        fragment._binding!!.productImage.viewTreeObserver.removeOnPreDrawListener(this)
        request.into(fragment._binding!!.productImage)
        // Returning true lets the current frame go on drawing.
        return true
    }
}
