/*
 * Opens a web link with an ACTION_VIEW intent. The URL is either given up front or, when the
 * listener is built from a fragment, taken from the tapped TextView.
 */
package app.listener

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Opens the link in the browser; made from a fragment, the link is the first one in the tapped text. */
class LinkClickListener(private val context: Context, private val url: String) : View.OnClickListener {
    constructor(fragment: Fragment) : this(fragment.requireContext(), "")

    override fun onClick(v: View?) {
        // An empty url means the link is read from the view. The view must be a TextView holding
        // Spanned text with at least one URLSpan, or this throws.
        val link = url.ifEmpty { ((v as TextView).text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java).first().url } }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
