/*
 * AppCompat button that is open for subclassing and inflatable from XML, with an optional font
 * manager field.
 */
package nz.co.alvorio.android.ui.widget.overrides

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import nz.co.alvorio.android.ui.text.FontManager

open class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {

    @JvmField
    var fontManager: FontManager? = null
}
