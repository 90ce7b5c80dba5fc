/*
 * On a tap, a new PinOrMovingDialogListener, built with the activity and 1, handles the click.
 */
package nz.co.alvorio.android.ui.moving

import android.content.DialogInterface
import app.settings.PinOrMovingDialogListener

class MovingIssuePositiveListener(private val activity: MovingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = PinOrMovingDialogListener(activity, 1).onClick(dialog, which)
}
