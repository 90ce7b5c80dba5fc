/*
 * When the graph settles on a new centre bar, selects that bar's day and shows its usage. The
 * no-op variant ignores the event.
 */
package nz.co.alvorio.android.ui.dailyusage

import com.cynelin.android.graph.ScrollableGraph

/** The centred bar's day is selected and its usage and cost shown. */
class CenterBarListener(val fragment: DailyUsageFragment) : ScrollableGraph.OnNewCenterBar {
    override fun onNewCenterBar(position: Int) {
        // A position beyond the adapter's usages returns here and changes nothing.
        val usage = fragment.usageAdapter.usages.getOrNull(position) ?: return
        fragment.presenter.selection.selectDate(usage.date)
        fragment.presenter.showUsage(usage, true)
    }
}

class NoOpCenterBarListener : ScrollableGraph.OnNewCenterBar {
    override fun onNewCenterBar(position: Int) = Unit
}
