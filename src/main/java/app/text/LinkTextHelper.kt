/*
 * Renders HTML into a TextView and sends taps on it to a listener such as LinkClickListener.
 */
package app.text

import android.text.Html
import android.view.View
import android.widget.TextView

object LinkTextHelper {
    /** Shows the HTML text with its links; a tap on the text goes to the listener. */
    @JvmStatic
    fun applyLinks(view: TextView, html: String, listener: View.OnClickListener) {
        view.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        view.setOnClickListener(listener)
    }
}
