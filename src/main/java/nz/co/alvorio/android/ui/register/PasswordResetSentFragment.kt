/*
 * Confirmation page shown after a password reset request, with its text filled from the address
 * passed in its arguments.
 */
package nz.co.alvorio.android.ui.register

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseFragment

/**
 * Tells the user that a reset link went to their address.
 */
class PasswordResetSentFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_password_reset_sent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AlvorioApplication).component.injectPasswordResetSent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true
        // Requires arguments, as set by EnterCredentialsActivity.onPasswordResetSent; the address
        // stored under ForgotPasswordFragment.ARG_EMAIL_ADDRESS is formatted into the
        // password_reset_sent string.
        view.findViewById<TextView>(R.id.password_reset_sent_text).text =
            getString(R.string.password_reset_sent, requireArguments().getString(ForgotPasswordFragment.ARG_EMAIL_ADDRESS))
    }
}
