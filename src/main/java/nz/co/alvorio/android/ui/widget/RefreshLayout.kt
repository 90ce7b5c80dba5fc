package nz.co.alvorio.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver

/** The daily usage screen's frame, observing the screen's lifecycle. */
class RefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), DefaultLifecycleObserver
