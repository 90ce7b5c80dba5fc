/*
 * AppCompat edit text that reads its text as a non-null string and turns the keyboard's Done
 * action into a plain callback.
 */
package nz.co.alvorio.android.ui.widget.overrides

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import nz.co.alvorio.android.ui.text.FontManager

open class EditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    @JvmField
    var typeFontManager: FontManager? = null

    /**
     * Falls back to an empty string when the text is null.
     */
    val string: String
        get() = text?.toString() ?: ""

    /** Runs the listener when the keyboard's Done action is pressed. */
    fun setOnDoneActionListener(listener: () -> Unit) {
        // Returning true only for Done consumes that action. Every other action is left to the
        // default handling.
        setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) listener() }
        }
    }
}
