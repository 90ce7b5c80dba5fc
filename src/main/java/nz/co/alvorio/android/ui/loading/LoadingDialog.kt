/*
 * The object keeps the dialog shown for each activity in a weak map, so an entry goes once its
 * activity is collected; show and dismiss pair up by activity.
 */
package nz.co.alvorio.android.ui.loading

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.widget.ProgressBar
import java.util.WeakHashMap

/**
 * A spinner dialog, at most one per activity, shown while a request runs and dismissed by the
 * request's result.
 */
object LoadingDialog {

    private val dialogs = WeakHashMap<Activity, Dialog>()

    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity?, cancelable: Boolean = false, onCancel: DialogInterface.OnCancelListener? = null, titleId: Int = 0) {
        // Nothing is shown for a null or finishing activity, or when that activity's dialog is
        // already up, which keeps it to one dialog per activity.
        if (activity == null || activity.isFinishing || dialogs[activity]?.isShowing == true) return
        val dialog = Dialog(activity)
        dialog.setContentView(ProgressBar(activity))
        dialog.setCancelable(cancelable)
        dialog.setOnCancelListener(onCancel)
        // A titleId of 0 means no title.
        if (titleId != 0) dialog.setTitle(titleId)
        dialog.show()
        dialogs[activity] = dialog
    }

    @JvmStatic
    fun dismiss(activity: Activity?) {
        // The entry is removed first, so a second dismiss, or one for an activity with no dialog,
        // does nothing.
        dialogs.remove(activity)?.dismiss()
    }
}
