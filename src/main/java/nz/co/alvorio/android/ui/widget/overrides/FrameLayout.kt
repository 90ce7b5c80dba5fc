/*
 * Open FrameLayout whose generated constructors let XML and Java create it.
 */
package nz.co.alvorio.android.ui.widget.overrides

import android.content.Context
import android.util.AttributeSet

open class FrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : android.widget.FrameLayout(context, attrs, defStyleAttr)
