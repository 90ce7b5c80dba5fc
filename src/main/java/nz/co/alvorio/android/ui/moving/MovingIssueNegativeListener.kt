/*
 * Closes the dialog on a tap and does nothing else.
 */
package nz.co.alvorio.android.ui.moving

import android.content.DialogInterface

class MovingIssueNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
