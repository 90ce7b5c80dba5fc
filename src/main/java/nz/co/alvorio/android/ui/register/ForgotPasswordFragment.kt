/*
 * Lets the user request a password-reset e-mail. The address arrives through the fragment
 * arguments and is checked against the platform e-mail pattern. On submit, the presenter's
 * interactor sends the request on the io scheduler and delivers the result on the main thread to a
 * ForgotPasswordSubscriber. Dependencies are injected in onAttach, so presenter and analytics must
 * not be touched before the fragment is attached, and the views are bound in onViewCreated.
 */
package nz.co.alvorio.android.ui.register

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import analytics.AnalyticsTracker
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.Environment
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.interactor.ForgotPasswordSubscriber
import nz.co.alvorio.android.module.ForgotPasswordFragmentHolder
import nz.co.alvorio.android.presenter.ForgotPasswordPresenter
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.BaseFragmentWithCallbacks
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.widget.overrides.EditText
import nz.co.alvorio.android.util.ActivityUtils
import nz.co.alvorio.android.util.EdgeToEdgeListener

class ForgotPasswordFragment : BaseFragmentWithCallbacks<ForgotPasswordFragment.ForgotPasswordCallbacks>() {

    lateinit var presenter: ForgotPasswordPresenter
    lateinit var analytics: AnalyticsTracker
    lateinit var emailEditText: EditText
    lateinit var submitButton: Button

    /**
     * The host, told when the reset request has gone or failed.
     */
    @JvmField
    var listener: Any? = null

    /**
     * Does nothing for an empty or malformed address. The same check runs from the keyboard's done
     * action and from the submit button.
     */
    fun sendPasswordReset() {
        val emailAddress = emailEditText.text.toString()
        val fragment = presenter.fragment
        if (emailAddress.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            LoadingDialog.show(fragment.activity, true)
            val interactor = presenter.interactor
            val apiConfig = interactor.apiConfig
            val context = apiConfig.context
            // Production and other environments use different reset endpoints
            val url = if (apiConfig.environment == Environment.PRODUCTION) context.getString(2131887022) else context.getString(2131887024)
            val request = interactor.loginService.forgotPassword(url, emailAddress)
            val schedulers = interactor.schedulers
            interactor.subscription = request
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(ForgotPasswordSubscriber(presenter))
            ActivityUtils.hideKeyboard(fragment.emailEditText)
            // The host is told right after the request is subscribed, before any response comes
            // back; the outcome reaches the app through ForgotPasswordSubscriber.
            fragment.callbacks.onResetEmailSent(emailAddress)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_forgot_password

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is kept as the listener, and no type check is made here.
        listener = context

        (context.applicationContext as AlvorioApplication).component.plus(ForgotPasswordFragmentHolder(this)).inject(this)
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen("Forgot password")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true

        emailEditText = view.findViewById(R.id.fragment_forgot_password_edittext_email)
        submitButton = view.findViewById(R.id.fragment_forgot_password_button_submit)

        emailEditText.setOnDoneActionListener(this::sendPasswordReset)
        emailEditText.addTextChangedListener(EmailTextWatcher(this))
        submitButton.setOnClickListener { sendPasswordReset() }

        // The !! throws if the fragment was created without arguments; a missing key gives null,
        // which leaves the field empty.
        val emailAddress = arguments!!.getString(ARG_EMAIL_ADDRESS)
        emailEditText.setText(emailAddress)
        // Puts the cursor after the prefilled text so the user can keep typing.
        emailEditText.setSelection(emailEditText.string.length)

        // Enable the submit button only for a valid e-mail address
        val emailText = emailEditText.text.toString()
        val enabled = emailText.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailText).matches()
        presenter.fragment.submitButton.isEnabled = enabled

        val bottomLayout = view.findViewById<View>(R.id.fragment_forgot_password_layout_bottom)
        ViewCompat.setOnApplyWindowInsetsListener(bottomLayout, EdgeToEdgeListener(false))
    }

    /**
     * These are the two outcomes of the reset request; nothing in this class calls them itself.
     */
    interface Listener {

        fun onPasswordResetSent()

        fun onPasswordResetFailed(error: AbstractServiceError)
    }

    /**
     * Host callbacks reached through callbacks; only onResetEmailSent is called from this class.
     */
    interface ForgotPasswordCallbacks {

        fun onCancelled()

        fun onResetEmailSent(emailAddress: String)

        fun onServiceError(error: AbstractServiceError)
    }

    companion object {

        /**
         * Bundle key for the address that onViewCreated prefills.
         */
        const val ARG_EMAIL_ADDRESS = "arg_email_address"
    }
}
