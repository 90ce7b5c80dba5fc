/*
 * On return from web authentication, either logs out or closes the activity, and ignores the
 * result it is given.
 */
package results

import android.content.Intent
import nz.co.alvorio.android.ui.login.StartActivity
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity

/** Runs when the browser opened for web authentication returns. */
class WebAuthFinishedCallback(private val activity: WebAuthActivity) : ResultCallback {
    override fun onResult(result: Any?) {
        // On logout, the stored repository data is cleared before the start screen opens in a
        // cleared task. Otherwise the activity just finishes.
        if (activity.shouldLogout) {
            activity.repositoryCleaner.clear()
            // Clearing the task leaves the start screen as the only activity, so back cannot
            // return to the signed-in screens.
            activity.startActivity(Intent(activity, StartActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        } else {
            activity.finish()
        }
    }
}
