/*
 * Shared resend logic used by both dialog listeners. The MFA variant sends to the fragment's
 * stored address, or to an empty one when it has none.
 */
package nz.co.alvorio.android.ui.register

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.LoginInteractor
import nz.co.alvorio.android.util.AlertDialogs

/**
 * The resend action of the "e-mail not verified" dialog on the MFA page: asks the server to send
 * the verification e-mail again and says whether it went.
 */
class ResendVerificationListener(val fragment: EnterMfaFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        resend(fragment, fragment.presenter.interactor, fragment.email.orEmpty())
    }

    companion object {
        /**
         * Sends the request on the interactor's io scheduler and handles the outcome on the main
         * thread. Emitted items are ignored, an error shows the failed alert and completion shows
         * the sent alert. Both alerts need the fragment to still have an activity; otherwise
         * nothing is shown.
         */
        fun resend(fragment: Fragment, interactor: LoginInteractor, email: String) {
            interactor.loginService.resendVerificationEmail(email)
                .subscribeOn(interactor.schedulers.io())
                .observeOn(interactor.schedulers.mainThread())
                .subscribe({}, { fragment.activity?.let { AlertDialogs.showAlert(it, R.string.resend_verification_email, R.string.resend_verification_failed) } },
                    { fragment.activity?.let { AlertDialogs.showAlert(it, R.string.resend_verification_email, R.string.resend_verification_sent) } })
        }
    }
}
