/*
 * Dialog button on the credentials page that resends the verification e-mail to the address
 * currently in the e-mail field, reusing the MFA page's resend logic.
 */
package nz.co.alvorio.android.ui.register

import android.content.DialogInterface

/**
 * The resend action of the "e-mail not verified" dialog on the credentials page.
 */
class ResendEmailListener(val fragment: EnterCredentialsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        ResendVerificationListener.resend(fragment, fragment.presenter.interactor, fragment.emailField.string)
    }
}
