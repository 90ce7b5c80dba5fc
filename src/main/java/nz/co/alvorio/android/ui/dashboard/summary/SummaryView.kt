/*
 * A summary card view whose presenter only holds the analytics tracker. Because presenter is
 * lateinit, it must be assigned before anything reads it.
 */
package nz.co.alvorio.android.ui.dashboard.summary

import analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The home summary card; a tap on it is tracked through its presenter's tracker. */
class SummaryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var presenter: SummaryPresenter

    class SummaryPresenter(val tracker: AnalyticsTracker)
}
