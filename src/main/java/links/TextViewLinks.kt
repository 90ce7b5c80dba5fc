/*
 * Copies the view's current text into a SpannableString and puts a ClickableSpan over the first
 * occurrence of linkText. It then sets the text back and installs LinkMovementMethod, without
 * which taps on the span reach no handler.
 */
package links

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes one part of a text view's text a link that runs an action.
 */
object TextViewLinks {

    fun setLink(textView: TextView, linkText: String, underline: Boolean, onClick: () -> Unit) {
        val text = SpannableString(textView.text)
        val start = text.indexOf(linkText)
        // Text not found leaves the view untouched: no span, no movement method.
        if (start < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.isUnderlineText = underline
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
