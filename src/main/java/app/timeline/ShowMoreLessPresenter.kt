package app.timeline

import analytics.AnalyticsTracker
import java.util.concurrent.atomic.AtomicBoolean
import nz.co.alvorio.android.ui.timeline.ShowMoreLessButton

class ShowMoreLessPresenter(
    val button: ShowMoreLessButton,
    val analyticsAccountHistory: AnalyticsTracker
) {

    /** Whether the notification is expanded; it starts collapsed. */
    val expanded = AtomicBoolean()
}
