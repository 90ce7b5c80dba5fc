/*
 * Finishes a login that needs a second factor by sending email, password and code through the same
 * interactor. Success does the same first-login bookkeeping, intro restart and router notification
 * as the credentials screen. Every failure first dismisses the loading dialog and then turns a
 * known error code into a specific alert. The codes are checked in a fixed order, and anything
 * unmatched goes to the host activity's generic error display. There is no legacy retry on this
 * screen.
 */
package nz.co.alvorio.android.presenter

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.LoginInteractor
import nz.co.alvorio.android.services.dto.TokensDto
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.services.exception.AlvorioErrorCode
import nz.co.alvorio.android.services.exception.AlvorioKnownError
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.register.EnterMfaFragment
import nz.co.alvorio.android.ui.register.IntroActivity
import nz.co.alvorio.android.ui.register.ResendVerificationListener
import nz.co.alvorio.android.util.ActivityUtils
import nz.co.alvorio.android.util.AlertDialogs
import app.ui.meter.Router

class EnterMfaPresenter(
    val fragment: EnterMfaFragment,
    val interactor: LoginInteractor,
    private val router: Router
) : LoginInteractor.LoginCallback {

    /**
     * Set by login and read by onSuccess for the router. It stays null if login was never called.
     */
    private var pendingActivity: FragmentActivity? = null

    /**
     * A null email or password is passed to the interactor unchanged.
     */
    fun login(email: String?, password: String?, mfa: String, pendingActivity: FragmentActivity?) {
        this.pendingActivity = pendingActivity
        ActivityUtils.hideKeyboard(fragment.activity)
        LoadingDialog.show(fragment.activity, false)
        interactor.login(email, password, mfa, this)
    }

    // LoginInteractor.LoginCallback

    override fun onSuccess(registrationResult: TokensDto.RegistrationResult) {
        LoadingDialog.dismiss(fragment.activity)
        // As on the credentials screen, the demo-mode event can fire only before
        // hasPreviouslyLoggedIn is set.
        if (!fragment.preferences.getBoolean("hasPreviouslyLoggedIn", false)) {
            if (fragment.preferences.contains("dateDemoModeFirstUsed")) {
                fragment.analytics.track("Customer has logged in after using Demo Mode")
            }
            fragment.preferences.edit().putBoolean("hasPreviouslyLoggedIn", true).apply()
        }
        fragment.startActivity(
            IntroActivity.createIntent(fragment.activity)
                .putExtra("extra_redirect", "reset_pin")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        router.onLoginComplete(pendingActivity)
    }

    override fun onFailure(error: Throwable, email: String, password: String, mfaCode: String?) {
        // Dismissing once here covers every branch below, including the generic one.
        LoadingDialog.dismiss(fragment.activity)
        val serviceError = AbstractServiceError.from(error)
        // Branches are tested top to bottom. If an error matched more than one code, the earliest
        // branch would win.
        when {
            serviceError.hasCode(AlvorioErrorCode.ERROR_INVALID_ACCOUNT) -> {
                // A server-supplied message is preferred. For example, an AlvorioKnownError whose
                // message is null or "" falls back to the local wrong-email-or-password text.
                if (serviceError is AlvorioKnownError && !serviceError.errorMessage.isNullOrEmpty()) {
                    AlertDialogs.showAlert(
                        fragment.activity,
                        serviceError.errorMessage,
                        null,
                        null,
                        android.R.drawable.ic_dialog_alert
                    )
                } else {
                    AlertDialogs.showAlert(
                        fragment.activity,
                        fragment.activity!!.resources
                            .getString(R.string.login_wrong_email_or_pw),
                        null,
                        null,
                        android.R.drawable.ic_dialog_alert
                    )
                }
            }
            // Here an unknown login only shows an alert. Legacy retry happens only on the
            // credentials screen.
            serviceError.hasCode(AlvorioErrorCode.ERROR_UNKNOWN_LOGIN) -> {
                AlertDialogs.showAlert(
                    fragment.activity,
                    R.string.login_wrong_acct_detail_title,
                    R.string.login_wrong_acct_detail
                )
            }
            serviceError.hasCode(AlvorioErrorCode.ERROR_LOCKEDOUT_ACCOUNT) -> {
                AlertDialogs.showAlert(
                    fragment.activity,
                    fragment.activity!!.resources
                        .getString(R.string.login_lockedout_account),
                    null,
                    null,
                    android.R.drawable.ic_dialog_alert
                )
            }
            serviceError.hasCode(AlvorioErrorCode.ERROR_EMAIL_ADDRESS_NOT_VERIFIED) -> {
                // Fills the format string with the "here" link text and the email that failed
                // verification.
                val resendText = fragment.getString(
                    R.string.resend_verification_text,
                    fragment.getString(R.string.resend_verification_here),
                    email
                )

                // The alert's button, labelled with the resend text, is wired to
                // ResendVerificationListener for this fragment.
                AlertDialogs.showAlert(
                    fragment.activity, resendText,
                    fragment.getString(R.string.resend_verification_email),
                    ResendVerificationListener(fragment),
                    android.R.drawable.ic_dialog_alert
                )
            }
            else -> {
                // Any other code, or an error without a recognised code, uses the host activity's
                // shared error display.
                fragment.baseActivity().showError(serviceError)
            }
        }
    }
}
