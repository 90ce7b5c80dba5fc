/*
 * Stand-in for the outside speech-bubble widget, which no registry here serves: a text view on a
 * rounded bubble whose heading text is set from code.
 */
package nz.co.alvorio.android.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MessageBubble(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        background = GradientDrawable().apply {
            cornerRadius = 16 * resources.displayMetrics.density
            setColor(0xFFFFFFFF.toInt())
        }
        setTextColor(0xFF1A1A1A.toInt())
    }

    fun setHeadingText(heading: CharSequence) {
        text = heading
    }
}
