package nz.co.alvorio.android.ui.widget.propertyselector

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The property list that a PropertySelectedField opens. */
class PropertySelector(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
