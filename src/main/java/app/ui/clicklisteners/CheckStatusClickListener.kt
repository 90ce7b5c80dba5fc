/*
 * Opens the web authentication screen on the switch-status path after logging an analytics event,
 * passing the same path as both the redirect and the analytics label extra.
 */
package app.ui.clicklisteners

import android.content.Context
import android.content.Intent
import android.view.View
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity

class CheckStatusClickListener(
    private val activity: SwitchingYouOverActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.analytics().trackEvent(
            "Check your switch status button tapped",
            "Check your switch status button tapped"
        )

        // The intent is built and started from the presenter's context rather than the activity.
        val context: Context = activity.presenter.context
        val intent = Intent(context, WebAuthActivity::class.java)
        intent.putExtra("REDIRECT_URL", "/signup/status")
        intent.putExtra("GA_LABEL", "/signup/status")
        context.startActivity(intent)
    }
}
