/*
 * Builds the demo-mode alert, with a message filled from a call script string and a phone number
 * argument; OK dismisses it.
 */
package nz.co.alvorio.android.ui.contactus

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import nz.co.alvorio.android.R
import nz.co.alvorio.android.util.AlertDialogs.AlertDialogBuilder

class ContactUsDemoDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without arguments; a missing key
        // gives a null number.
        val contactUsNumber = requireArguments().getString("arg_phone_number")
        return AlertDialogBuilder(context)
            .setTitle(R.string.dialog_title_demo_mode)
            .setMessage(getString(R.string.dialog_body_demo_mode, getString(R.string.ntc_call_script_europe), contactUsNumber))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
