/*
 * Shows one intro image scaled to the view's width. The image id comes from the arguments set by
 * IntroFragment's adapter. A one-shot pre-draw listener sets the image matrix once the view has
 * been measured.
 */
package nz.co.alvorio.android.ui.register

import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.util.RegisterInsetsListener

class IntroPageFragment : Fragment(), ViewTreeObserver.OnPreDrawListener {

    lateinit var imageView: ImageView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The !! throws when there are no arguments; a missing key gives 0.
        imageView.setImageResource(arguments?.getInt(ARG_RES_ID)!!)
        imageView.viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_intro_page, container, false)
        imageView = view.findViewById(R.id.fragment_intro_page_imageview)

        val rootLayout = view.findViewById<View>(R.id.fragment_intro_page_layout_root)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, RegisterInsetsListener(true))

        return view
    }

    override fun onPreDraw(): Boolean {
        // The listener is removed first so the scaling is computed only for the first draw.
        imageView.viewTreeObserver.removeOnPreDrawListener(this)

        val imageWidth = imageView.width.toFloat()
        val drawableWidth = imageView.drawable.intrinsicWidth.toFloat()
        // The same factor is used on both axes. For a 1080-pixel-wide view and a 540-pixel-wide
        // drawable, the image is drawn at twice its size and keeps its aspect ratio.
        val scale = imageWidth / drawableWidth

        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(0f, 0f)

        imageView.imageMatrix = matrix

        return true
    }

    companion object {

        const val ARG_RES_ID = "arg_res_id"
    }
}
