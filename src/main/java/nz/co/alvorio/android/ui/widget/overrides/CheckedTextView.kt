/*
 * AppCompat checked text view that can be subclassed and inflated from XML, carrying an optional
 * font manager.
 */
package nz.co.alvorio.android.ui.widget.overrides

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import nz.co.alvorio.android.ui.text.FontManager

open class CheckedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckedTextView(context, attrs) {

    @JvmField
    var fontManager: FontManager? = null
}
