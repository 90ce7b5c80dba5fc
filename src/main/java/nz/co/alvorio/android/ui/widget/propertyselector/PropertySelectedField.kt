package nz.co.alvorio.android.ui.widget.propertyselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** Shows the selected property; a tap shows or hides its selector. */
class PropertySelectedField(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setPropertySelector(selector: PropertySelector) {
        setOnClickListener { selector.visibility = if (selector.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
    }
}
