/*
 * AppCompat text view with helpers that resolve colour and string resources through its own
 * context, and that show HTML text.
 */
package nz.co.alvorio.android.ui.widget.overrides

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import nz.co.alvorio.android.ui.text.FontManager

open class TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    @JvmField
    var typeFontManager: FontManager? = null

    /**
     * Wraps the context in the given style resource, so the view is built with that style's theme
     * attributes.
     */
    constructor(context: Context?, styleRes: Int) : this(ContextThemeWrapper(context, styleRes))

    /**
     * ContextCompat resolves the colour for the view's context and theme.
     */
    fun setTextColorResource(id: Int) = setTextColor(ContextCompat.getColor(context, id))

    fun setFormattedText(id: Int, vararg args: Any?) {
        text = context.getString(id, *args)
    }

    /** Shows HTML, with its links clickable. */
    fun setHtmlText(html: String) {
        text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod, the link spans would show but would not respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The arguments are formatted into the string before the HTML is parsed, so any markup in them
     * is parsed as well.
     */
    fun setFormattedHtmlText(id: Int, vararg args: Any?) {
        setHtmlText(context.getString(id, *args))
    }
}
