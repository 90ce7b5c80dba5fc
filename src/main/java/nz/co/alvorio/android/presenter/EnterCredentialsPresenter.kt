/*
 * Drives email-and-password sign-in from the credentials screen. login hides the keyboard, shows a
 * blocking loading dialog and passes the request to the interactor, which reports back through the
 * callbacks below. On success, the first login is recorded, the intro screen is restarted with a
 * PIN-reset redirect and the router is notified. An unknown-login failure goes to the legacy
 * helper when one was supplied, and that helper reports back through onUnmigratedUser. An
 * MFA-required failure opens the MFA screen; other errors go to the fragment's login error
 * display.
 */
package nz.co.alvorio.android.presenter

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.LoginInteractor
import nz.co.alvorio.android.services.dto.TokensDto
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.services.exception.AlvorioErrorCode
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.register.EnterCredentialsFragment
import nz.co.alvorio.android.ui.register.EnterMfaFragment
import nz.co.alvorio.android.ui.register.IntroActivity
import nz.co.alvorio.android.ui.register.UnmigratedUserListener
import nz.co.alvorio.android.util.ActivityUtils
import nz.co.alvorio.android.util.AlertDialogs
import nz.co.alvorio.android.util.PostLegacyCredentialsHelper
import app.ui.meter.Router

class EnterCredentialsPresenter(
    val fragment: EnterCredentialsFragment,
    val interactor: LoginInteractor,
    private val legacyHelper: PostLegacyCredentialsHelper?,
    private val router: Router
) : LoginInteractor.LoginCallback, PostLegacyCredentialsHelper.LegacyLoginCallback {

    /**
     * Holds the activity given to login so that onSuccess can pass it to the router. It is null
     * until login runs, and each call overwrites it.
     */
    private var pendingActivity: FragmentActivity? = null

    fun login(email: String, password: String, pendingActivity: FragmentActivity?) {
        this.pendingActivity = pendingActivity
        ActivityUtils.hideKeyboard(fragment.activity)
        LoadingDialog.show(fragment.activity, false)
        // The MFA code is null because this screen collects only email and password.
        // EnterMfaPresenter repeats the call with a code.
        interactor.login(email, password, null, this)
    }

    override fun onSuccess(registrationResult: TokensDto.RegistrationResult) {
        LoadingDialog.dismiss(fragment.activity)
        // The demo-mode event fires only on the first successful login recorded in these
        // preferences, because the flag is set straight afterwards.
        if (!fragment.preferences.getBoolean("hasPreviouslyLoggedIn", false)) {
            if (fragment.preferences.contains("dateDemoModeFirstUsed")) {
                fragment.analytics.track("Customer has logged in after using Demo Mode")
            }
            fragment.preferences.edit().putBoolean("hasPreviouslyLoggedIn", true).apply()
        }
        // FLAG_ACTIVITY_CLEAR_TOP reuses an IntroActivity already in the task and finishes the
        // activities above it, instead of stacking a new one.
        fragment.startActivity(
            IntroActivity.createIntent(fragment.activity)
                .putExtra("extra_redirect", "reset_pin")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        router.onLoginComplete(pendingActivity)
    }

    override fun onError(
        email: String,
        originalError: Throwable
    ) {
        // Leaves the message to the fragment, which gets both the email and the error.
        fragment.showLoginError(email, originalError)
    }

    override fun onFailure(error: Throwable, email: String, password: String, mfaCode: String?) {
        val serviceError = AbstractServiceError.from(error)
        // Once the legacy retry starts, return skips the error handling below, and the loading
        // dialog stays up while the helper works. If legacyHelper is null, an unknown-login error
        // falls through to the when.
        if (serviceError.hasCode(AlvorioErrorCode.ERROR_UNKNOWN_LOGIN)) {
            legacyHelper?.let {
                it.retryWithLegacy(error, email, password, this)
                return
            }
        }

        when {
            serviceError.hasCode(AlvorioErrorCode.ERROR_LOGIN_MFA_REQUIRED) -> {
                LoadingDialog.dismiss(fragment.activity)
                // The !! throws if the fragment is no longer attached to a fragment manager.
                val fm: FragmentManager = fragment.fragmentManager!!
                val transaction = fm.beginTransaction()
                // Zeroes for the pop animations mean no animation when the transaction is
                // reversed.
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0)
                // This local shadows the presenter's fragment property, so in the rest of this
                // branch "fragment" is the new MFA screen.
                val fragment = EnterMfaFragment()
                val args = Bundle()
                // The typed email and password go with it so the MFA screen can send them again
                // together with the code.
                args.putString("arg_email_address", email)
                args.putString("arg_pass", password)
                fragment.arguments = args
                // There is no addToBackStack, so Back does not bring the credentials screen back
                // within this container.
                transaction.replace(R.id.fragment_container, fragment, null)
                transaction.commit()
            }
            else -> fragment.showLoginError(email, error)
        }
    }

    /**
     * Reached through the legacy helper's callback. It offers a password change, and the listener
     * receives the email, which may be null.
     */
    override fun onUnmigratedUser(email: String?) {
        LoadingDialog.dismiss(fragment.activity)
        fragment.eventTracker.track("Unmigrated user")
        AlertDialogs.showChoice(
            fragment.activity, -1,
            R.string.login_change_password,
            R.string.login_change_password_text,
            R.string.login_change_password_yes,
            R.string.no_thanks,
            UnmigratedUserListener(fragment, email)
        )
    }
}
