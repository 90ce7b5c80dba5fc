package nz.co.alvorio.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of the no-info dashboard's offers. */
class MultiViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
