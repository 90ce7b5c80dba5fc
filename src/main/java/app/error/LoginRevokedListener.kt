package app.error

import android.content.DialogInterface
import android.content.Intent
import nz.co.alvorio.android.ui.register.EnterCredentialsActivity
import nz.co.alvorio.android.util.ActivityUtils

/**
 * Handles OnClick event on logging out from Login Revoked Dialog and redirect to Enter Credentials Activity
 * @param presenter navigator to redirect to the Enter Credentials Activity
 */
class LoginRevokedListener(
        private val presenter: ErrorNavigator
) : DialogInterface.OnClickListener {

    /**
     * Every button does the same thing: logout runs first, then the credentials screen starts.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.application.logout()
        ActivityUtils.start(presenter.activity, Intent(presenter.activity, EnterCredentialsActivity::class.java))
    }
}
