/*
 * Second login step that takes a six-character multi-factor code. The email and password come from
 * the fragment arguments, and submit calls presenter.login with them and the trimmed code. A text
 * watcher enables the submit button from the code's length, and the help link opens the support
 * URL. Dependencies are injected in onAttach and views are bound in onViewCreated.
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
import nz.co.alvorio.android.module.EnterMfaFragmentModule
import nz.co.alvorio.android.presenter.EnterMfaPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.widget.overrides.EditText
import nz.co.alvorio.android.util.ActivityUtils
import nz.co.alvorio.android.util.RegisterInsetsListener

/**
 * Presents a form that asks the user for their multi-factor authentication code
 */
class EnterMfaFragment : BaseFragment(), View.OnClickListener, TextWatcher {

    /**
     * Presenter for this Fragment
     */
    lateinit var presenter: EnterMfaPresenter

    lateinit var apiClient: ApiClient

    /**
     * Application shared preferences
     */
    lateinit var preferences: SharedPreferences

    lateinit var analytics: AnalyticsTracker

    lateinit var eventTracker: AnalyticsTracker

    lateinit var mfaField: EditText
    lateinit var submitButton: Button

    /**
     * Filled from the arguments in onViewCreated; Bundle.getString returns null for an absent key,
     * hence the nullable types.
     */
    var email: String? = ""
    var password: String? = ""

    override fun getLayoutId() = R.layout.fragment_enter_mfa

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context.applicationContext as AlvorioApplication).component
                .enterMfaComponent(EnterMfaFragmentModule(this))
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true

        // requireArguments throws if the fragment was created without an arguments bundle.
        email = requireArguments().getString("arg_email_address")
        password = requireArguments().getString("arg_pass")

        view.run {
            mfaField = findViewById(R.id.mfa_edittext)
            submitButton = findViewById(R.id.button_submit)
        }
        mfaField.addTextChangedListener(this)
        // SubmitOnDoneListener receives this fragment so the keyboard's done action can submit.
        mfaField.setOnDoneActionListener(SubmitOnDoneListener(this))
        submitButton.setOnClickListener(this)
        // This starting check counts the raw text, while the watcher counts trimmed text: "123456
        // " is disabled here at length 7 but enabled by the watcher after any edit that keeps it.
        submitButton.isEnabled = mfaField.string.length == 6

        view.findViewById<View>(R.id.help_text).setOnClickListener(this)

        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.scroll), RegisterInsetsListener(true))
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen("Login")
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both ids open the support URL, and nothing opens when the support_url string is
            // empty.
            R.id.help_text, R.id.contact_support -> {
                val fragment = presenter.fragment
                val supportUrl = fragment.getString(R.string.support_url)
                if (!supportUrl.isEmpty()) {
                    ActivityUtils.openUrl(
                            fragment.activity,
                            supportUrl)
                }
            }
            // The code is submitted trimmed, as the enabled check counts it.
            R.id.button_submit -> presenter.login(email, password, mfaField.string.trim(), activity)
        }
    }

    /**
     * For example, "12345" keeps submit disabled, while "123456" or " 123456 " enables it.
     */
    override fun afterTextChanged(editable: Editable?) {
        val mfaCode = mfaField.string
        presenter.fragment.submitButton.isEnabled = mfaCode.trim().length == 6
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Stub
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Stub
    }
}
