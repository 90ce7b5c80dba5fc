package app.timeline

import analytics.AnalyticsTracker
import java.util.concurrent.atomic.AtomicBoolean
import nz.co.alvorio.android.ui.timeline.ShowMoreLessButton

class ShowMoreLessPresenter(
    val button: ShowMoreLessButton,
    val analyticsAccountHistory: AnalyticsTracker
) {

    /**
     * Must be assigned before the first click reaches SummaryClickListener, or reading it throws.
     */
    lateinit var expanded: AtomicBoolean
}
