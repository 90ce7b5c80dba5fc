/*
 * Prefills the credentials form's e-mail field from the stored preferences.
 */
package nz.co.alvorio.android.ui.register

import android.view.View
import androidx.fragment.app.FragmentActivity
import nz.co.alvorio.android.R
import nz.co.alvorio.android.presenter.EnterCredentialsPresenter
import nz.co.alvorio.android.ui.widget.overrides.EditText

/**
 * Fills an empty e-mail field with the user name of the last login.
 */
class RegisterFormBinder {

    fun bind(view: View, presenter: EnterCredentialsPresenter, activity: FragmentActivity?) {
        val email = view.findViewById<EditText>(R.id.form_edittext)
        // Text that was already typed or restored is never overwritten; only an empty field gets
        // the value saved under username, and it stays empty if none is stored.
        if (email.string.isEmpty()) {
            email.setText(presenter.fragment.preferences.getString("username", ""))
        }
    }
}
