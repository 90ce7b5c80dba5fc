/*
 * Handles a tap in one of two ways, chosen by kind: for 0 it toggles a show-more/less button
 * between expanded and collapsed and logs the change, and for any other kind it logs a card tap on
 * a summary view.
 */
package app.timeline

import android.view.View
import android.view.ViewGroup
import nz.co.alvorio.android.ui.dashboard.summary.Card
import nz.co.alvorio.android.ui.dashboard.summary.SummaryView
import nz.co.alvorio.android.ui.timeline.ShowMoreLessButton

class SummaryClickListener(
    val target: ViewGroup,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val button = target as ShowMoreLessButton
                val presenter = button.presenter
                // The flag is read once and then flipped, so each tap reverses the previous one;
                // it starts false, so the first tap expands.
                val expanded = presenter.expanded.get()
                val showMoreLess = presenter.button
                val analytics = presenter.analyticsAccountHistory
                if (expanded) {
                    analytics.trackEvent("Collapsed adhoc notification")
                    showMoreLess.showLess(true)
                    presenter.expanded.set(false)
                } else if (!expanded) {
                    analytics.trackEvent("Expanded adhoc notification")
                    showMoreLess.showMore(true)
                    presenter.expanded.set(true)
                }
            }
            else -> {
                // The logged label is always the health check card's, whatever this summary view
                // shows.
                val view = target as SummaryView
                val presenter = view.presenter
                val type = Card.Type.HEALTH_CHECK
                presenter.tracker.trackEventWithLabel("Card tapped on Home screen", type.label() + " card")
            }
        }
    }
}
