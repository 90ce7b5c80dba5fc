/*
 * Open AppCompat image button, constructible from XML or from code.
 */
package nz.co.alvorio.android.ui.widget.overrides

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

open class ImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageButton(context, attrs)
