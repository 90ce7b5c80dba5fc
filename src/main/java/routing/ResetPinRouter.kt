/*
 * Opens home as the only activity. NEW_TASK lets a non-activity context start it, and CLEAR_TASK
 * drops the screens behind it.
 */
package routing

import android.content.Context
import android.content.Intent
import nz.co.alvorio.android.ui.home.HomeActivity

class ResetPinRouter(private val context: Context) {

    fun openHome() = context.startActivity(
        Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}
