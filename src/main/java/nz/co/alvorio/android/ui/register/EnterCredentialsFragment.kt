/*
 * Login form: the email and password fields feed presenter.login, either from the button or from
 * the password field's done action. The button is enabled only while both fields hold text.
 * Dependencies, including the presenter and a RegisterFormBinder, are injected in onAttach. Views
 * are bound in onViewCreated, where the form binder also receives the view, presenter and
 * activity. Forgot password swaps in ForgotPasswordFragment with the typed email, and
 * showLoginError turns a failed login into one alert chosen by error code.
 */
package nz.co.alvorio.android.ui.register

import analytics.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import api.ApiClient
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.EnterCredentialsFragmentModule
import nz.co.alvorio.android.presenter.EnterCredentialsPresenter
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.services.exception.AlvorioErrorCode
import nz.co.alvorio.android.services.exception.AlvorioKnownError
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.widget.overrides.EditText
import nz.co.alvorio.android.util.AlertDialogs
import nz.co.alvorio.android.util.RegisterInsetsListener

/**
 * Presents a form that asks the user for their email address and password
 */
class EnterCredentialsFragment : BaseFragment(), View.OnClickListener, TextWatcher {

    /**
     * Presenter for this Fragment
     */
    lateinit var presenter: EnterCredentialsPresenter

    lateinit var apiClient: ApiClient

    /**
     * Application shared preferences
     */
    lateinit var preferences: SharedPreferences

    lateinit var analytics: AnalyticsTracker

    lateinit var eventTracker: AnalyticsTracker

    lateinit var formBinder: RegisterFormBinder

    lateinit var emailField: EditText
    lateinit var passwordField: EditText
    lateinit var loginButton: Button

    override fun getLayoutId() = R.layout.fragment_enter_credentials

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context.applicationContext as AlvorioApplication).component
                .enterCredentialsComponent(EnterCredentialsFragmentModule(this))
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true

        view.run {
            emailField = findViewById(R.id.form_edittext)
            passwordField = findViewById(R.id.password_edittext)
            loginButton = findViewById(R.id.button_login)
        }
        emailField.addTextChangedListener(this)
        passwordField.addTextChangedListener(this)
        // The keyboard's done action on the password field runs the same login call as the button.
        passwordField.setOnDoneActionListener {
            presenter.login(emailField.string, passwordField.string, activity)
        }
        loginButton.setOnClickListener(this)
        // Sets the starting state because the text watcher only updates it after a change; text
        // already present therefore enables the button at once.
        loginButton.isEnabled = emailField.text.toString().length > 0 && passwordField.text.toString().length > 0

        view.findViewById<View>(R.id.forgot_password).setOnClickListener(this)

        formBinder.bind(view, presenter, activity)

        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.scroll), RegisterInsetsListener(false))
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen("Login")
    }

    /**
     * Serves both the login button and the forgot-password link, told apart by view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_login -> presenter.login(emailField.string, passwordField.string, activity)
            R.id.forgot_password -> {
                val email = emailField.string

                // The !! throws if the presenter's fragment has no fragment manager, as when it is
                // detached.
                val manager = presenter.fragment.fragmentManager!!
                val transaction = manager.beginTransaction()
                // Only enter and exit animations are set; the pop animations are 0, meaning none.
                transaction.setCustomAnimations(R.anim.slide_in_right_enter, R.anim.slide_in_right_exit,
                        0, 0)

                val fragment = ForgotPasswordFragment()
                val fragmentArguments = Bundle()
                // ForgotPasswordFragment receives the email under "arg_email_address"; an empty
                // field passes an empty string.
                fragmentArguments.putString("arg_email_address", email)
                fragment.arguments = fragmentArguments
                // The transaction is not added to the back stack, so back does not reverse this
                // replace.
                transaction.replace(R.id.fragment_container, fragment, null)
                transaction.commit()
            }
        }
    }

    /**
     * Reads both fields on every edit. For example, email "a" with an empty password keeps the
     * button disabled, and typing one password character enables it.
     */
    override fun afterTextChanged(editable: Editable?) {
        val email = emailField.string
        val password = passwordField.string
        presenter.fragment.loginButton.isEnabled = email.length > 0 && password.length > 0
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Stub
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Stub
    }

    /**
     * Show a helpful error dialog to the user explaining the error.
     */
    fun showLoginError(email: String, throwable: Throwable) {
        // Dismisses any loading dialog before an alert is shown.
        LoadingDialog.dismiss(activity)

        // Transform throwable into an implemented error
        val serviceError = AbstractServiceError.from(throwable)

        val alertStyle = android.R.drawable.ic_dialog_alert
        // Codes are tested in order and the first match decides; anything unmatched goes to the
        // base activity's showError.
        if (serviceError.hasCode(AlvorioErrorCode.ERROR_INVALID_ACCOUNT)) {
            if (serviceError is AlvorioKnownError) {
                val knownError = serviceError as AlvorioKnownError
                // A server-supplied message is preferred when it is non-null and non-empty;
                // otherwise the invalid-account string from resources is shown.
                if (knownError.errorMessage != null && !knownError.errorMessage.isEmpty()) {
                    AlertDialogs.showAlert(activity,
                            knownError.errorMessage, null, null, alertStyle)
                    return
                }
            }
            AlertDialogs.showAlert(
                    requireActivity(), requireActivity().resources.getString(R.string.err_message_invalid_account),
                    null, null,
                    alertStyle)
        } else if (serviceError.hasCode(AlvorioErrorCode.ERROR_UNKNOWN_LOGIN)) {
            AlertDialogs.showAlert(
                    requireActivity(), requireActivity().resources.getString(R.string.err_message_unknown_login),
                    null, null,
                    alertStyle)
        } else if (serviceError.hasCode(AlvorioErrorCode.ERROR_LOCKEDOUT_ACCOUNT)) {
            AlertDialogs.showAlert(
                    requireActivity(), requireActivity().resources.getString(R.string.err_message_locked_out),
                    null, null,
                    alertStyle)
        } else if (serviceError.hasCode(AlvorioErrorCode.ERROR_EMAIL_ADDRESS_NOT_VERIFIED)) {
            // The message includes the app name and the email that was tried, and the alert gets a
            // resend button handled by ResendEmailListener.
            val message = getString(
                    R.string.err_message_email_not_verified, getString(R.string.about_app_name), email)
            val listener = ResendEmailListener(this)
            AlertDialogs.showAlert(activity,
                    message,
                    getString(R.string.err_message_email_resend),
                    listener,
                    alertStyle)
        } else {
            baseActivity().showError(serviceError)
        }
    }
}
