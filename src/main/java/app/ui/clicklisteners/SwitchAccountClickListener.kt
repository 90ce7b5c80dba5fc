/*
 * Opens the account-switching screen when tapped, passing selection type 0 as an extra; no
 * analytics event is logged.
 */
package app.ui.clicklisteners

import android.content.Intent
import android.view.View
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity

class SwitchAccountClickListener(
    private val activity: SwitchingYouOverActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, SwitchAccountActivity::class.java)
        intent.putExtra("EXTRA_SELECTION_TYPE", 0)
        activity.startActivity(intent)
    }
}
