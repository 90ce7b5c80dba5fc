/*
 * Dismisses the dialog whichever of its buttons was pressed.
 */
package nz.co.alvorio.android.ui.contactus

import android.content.DialogInterface

class ErrorDialogOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
