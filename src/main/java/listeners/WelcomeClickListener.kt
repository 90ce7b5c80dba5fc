/*
 * Reads the presenter from the activity on each click, so it uses whatever welcome data the
 * presenter holds at that moment.
 */
package listeners

import android.view.View
import nz.co.alvorio.android.ui.welcome.WelcomeActivity
import nz.co.alvorio.android.util.ActivityUtils

/**
 * Action 0, the welcome button: logs the tap, opens the page's link when it has one and leaves the
 * welcome screen.
 */
class WelcomeClickListener(val activity: WelcomeActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val presenter = activity.presenter
        presenter.analytics.trackEvent("Button tapped", "Left the vanilla welcome screen by clicking the button")
        // With no welcome or no link the browser step is skipped, but the activity still finishes.
        presenter.welcome?.linkUrl?.let { ActivityUtils.openUrl(activity, it) }
        activity.finish()
    }
}
