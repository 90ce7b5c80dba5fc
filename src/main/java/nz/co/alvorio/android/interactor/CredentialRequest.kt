/*
 * Checks an entered PIN against the stored one when called.
 */
package nz.co.alvorio.android.interactor

import java.util.concurrent.Callable

/** True when the entered value matches the stored one. */
class CredentialRequest(private val storedPin: String?, private val enteredPin: String?) : Callable<Boolean> {
    /**
     * A null stored value never matches, not even a null entry.
     */
    override fun call() = storedPin != null && storedPin == enteredPin
}
