/*
 * Routes the keyboard's Done action through the submit button's own click handling, and only while
 * that button is enabled, so Done cannot submit a code the button would refuse.
 */
package nz.co.alvorio.android.ui.register

import nz.co.alvorio.android.R

/**
 * The keyboard's Done on the MFA code submits it, when the submit button is enabled.
 */
class SubmitOnDoneListener(val fragment: EnterMfaFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.submitButton.isEnabled) {
            fragment.onClick(fragment.submitButton)
        }
    }
}
