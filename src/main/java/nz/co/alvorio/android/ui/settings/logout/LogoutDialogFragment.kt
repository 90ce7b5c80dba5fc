/*
 * Logout confirmation dialog. The positive button calls the application's logout, and cancel only
 * closes the dialog because its listener is null. As a DialogFragment, the dialog is rebuilt by
 * onCreateDialog after recreation.
 */
package nz.co.alvorio.android.ui.settings.logout

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.util.AlertDialogs.AlertDialogBuilder

/** Asks before logging out; yes ends the session and starts the app over. */
class LogoutDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialogBuilder(context)
            .setMessage(R.string.logout_question)
            .setPositiveButton(R.string.logout_confirm) { _, _ -> (requireActivity().application as AlvorioApplication).logout() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
