/*
 * Sign-in host that swaps pages in fragment_container and relays forgot-password results. The
 * address from onResetEmailSent is kept until onPasswordResetSent, which hands it to the
 * confirmation page through its arguments. Cancelling shows a fresh credentials form, and service
 * errors and failed resets go to the base activity's error display.
 */
package nz.co.alvorio.android.ui.register

import android.os.Bundle
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.BaseActivity

/**
 * Hosts the e-mail and password form in fragment_container; the MFA and forgot-password pages
 * replace it there.
 */
class EnterCredentialsActivity : BaseActivity(), ForgotPasswordFragment.ForgotPasswordCallbacks,
    ForgotPasswordFragment.Listener {

    /**
     * Empty until a reset e-mail is reported; onPasswordResetSent passes on whatever it holds at
     * that moment.
     */
    private var resetEmail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.injectEnterCredentials(this)
        setContentView(R.layout.activity_register)
        // On recreation the fragment manager restores the shown page, so the first page is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, EnterCredentialsFragment()).commit()
        }
    }

    override fun onCancelled() {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, EnterCredentialsFragment()).commit()
    }

    override fun onResetEmailSent(emailAddress: String) {
        resetEmail = emailAddress
    }

    override fun onServiceError(error: AbstractServiceError) = showError(error)

    override fun onPasswordResetSent() {
        val fragment = PasswordResetSentFragment()
        fragment.arguments = Bundle().apply { putString(ForgotPasswordFragment.ARG_EMAIL_ADDRESS, resetEmail) }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    override fun onPasswordResetFailed(error: AbstractServiceError) = onServiceError(error)
}
