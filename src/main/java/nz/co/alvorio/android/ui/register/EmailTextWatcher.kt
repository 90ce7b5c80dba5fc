/*
 * Watches the forgot-password e-mail field and, after every edit, enables the submit button only
 * when the whole text matches Android's e-mail address pattern.
 */
package nz.co.alvorio.android.ui.register

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns

/**
 * Enables the forgot-password submit button only for a valid e-mail address.
 */
class EmailTextWatcher(val fragment: ForgotPasswordFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null editable counts as empty text, which leaves the button disabled.
        val text = editable?.toString().orEmpty()
        fragment.submitButton.isEnabled = text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
