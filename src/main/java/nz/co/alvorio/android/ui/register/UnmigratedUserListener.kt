/*
 * Handles the legacy-user dialog. On the positive button it copies the known address into the
 * e-mail field, then clicks the forgot-password view so the normal forgot-password path runs.
 */
package nz.co.alvorio.android.ui.register

import android.content.DialogInterface
import android.view.View
import nz.co.alvorio.android.R

/**
 * "Change password" for a user found only in the legacy system opens the forgot-password page.
 */
class UnmigratedUserListener(val fragment: EnterCredentialsFragment, val email: String?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Other buttons do nothing, and when the fragment has no view the click is skipped.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            email?.let { fragment.emailField.setText(it) }
            fragment.view?.findViewById<View>(R.id.forgot_password)?.performClick()
        }
    }
}
