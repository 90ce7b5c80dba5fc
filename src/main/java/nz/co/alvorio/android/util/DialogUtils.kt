/*
 * Single-button alert dialogs built on AlertDialogs.AlertDialogBuilder, so they share its theme.
 */
package nz.co.alvorio.android.util

import android.app.Activity
import android.content.DialogInterface

object DialogUtils {

    /**
     * A message with one button; the listener, when given, answers that button.
     */
    @JvmStatic
    fun showAlert(activity: Activity, message: String, button: String, listener: DialogInterface.OnClickListener?, title: String?) {
        AlertDialogs.AlertDialogBuilder(activity).setTitle(title).setMessage(message).setPositiveButton(button, listener).show()
    }

    @JvmStatic
    fun showMessage(activity: Activity?, messageRes: Int, buttonRes: Int) {
        // A null activity skips the dialog entirely.
        activity ?: return
        // No listener and no title, so the button just dismisses the dialog.
        showAlert(activity, activity.getString(messageRes), activity.getString(buttonRes), null, null)
    }
}
