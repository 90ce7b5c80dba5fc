/*
 * Open AppCompat radio button, constructible from XML or code, holding an optional font manager.
 */
package nz.co.alvorio.android.ui.widget.overrides

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import nz.co.alvorio.android.ui.text.FontManager

open class RadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatRadioButton(context, attrs) {

    @JvmField
    var typeFontManager: FontManager? = null
}
