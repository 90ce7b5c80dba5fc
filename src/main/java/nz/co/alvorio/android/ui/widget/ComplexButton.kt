/*
 * A button built from code, with helpers for its title and a drawable on its right.
 */
package nz.co.alvorio.android.ui.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

class ComplexButton(context: Context?) : AppCompatButton(context!!) {

    fun setTitle(title: String?) {
        text = title
    }

    fun setDrawableRight(id: Int) = setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)
}
