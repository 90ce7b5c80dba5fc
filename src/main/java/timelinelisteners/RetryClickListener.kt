/*
 * Any click on the retry view calls the timeline presenter's onRetry.
 */
package timelinelisteners

import android.view.View
import nz.co.alvorio.android.ui.timeline.TimelineFragment

/** Loads the timeline window again. */
class RetryClickListener(val fragment: TimelineFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.presenter.onRetry()
}
