package nz.co.alvorio.android.ui.widget.graph

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A layout that holds a graph. */
class GraphLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
