/*
 * Custom LinearLayout that inflates a single image layout, wraps the resulting ImageView in an
 * ImageHolder and lets callers show or hide an icon through the IconView interface.
 */
package nz.co.alvorio.android.ui.view.utilityview

import app.binding.ImageHolder
import state.IconView
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import nz.co.alvorio.android.R

class WarningView : LinearLayout, IconView {

    val binding: ImageHolder

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_warning_bubble, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        binding = ImageHolder(view as ImageView)
    }

    /**
     * The drawable is set before the image is made visible, so it appears already showing the new
     * icon.
     */
    override fun showIcon(drawable: Drawable) {
        binding?.apply {
            image.setImageDrawable(drawable)
            image.visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE keeps the image's space in the layout, so hiding the icon does not shift
     * neighbouring views.
     */
    override fun hideIcon() {
        binding?.image?.visibility = View.INVISIBLE
    }

}
