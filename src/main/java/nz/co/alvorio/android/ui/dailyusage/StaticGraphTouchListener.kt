/*
 * When a finger lifts over the background graph, logs an analytics event and shows the graph info
 * dialog under the "dialog_info" tag.
 */
package nz.co.alvorio.android.ui.dailyusage

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import nz.co.alvorio.android.R
import nz.co.alvorio.android.presenter.DailyUsagePresenter
import nz.co.alvorio.android.ui.DemoDialogFragment

/** A tap on the background graph explains it in the info dialog. */
class StaticGraphTouchListener(val activity: FragmentActivity?, val presenter: DailyUsagePresenter) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_UP acts, so one tap shows one dialog. A null activity skips both the event
        // and the dialog.
        if (event.action == MotionEvent.ACTION_UP && activity != null) {
            presenter.analytics.trackEvent("Daily usage background graph info")
            DemoDialogFragment.newInstance(0, R.array.daily_usage_graph_info, activity.getString(R.string.daily_usage_graph_info_title))
                .show(activity.supportFragmentManager, "dialog_info")
        }
        // Returning true for every event consumes the whole gesture, so views beneath never
        // receive it.
        return true
    }
}
