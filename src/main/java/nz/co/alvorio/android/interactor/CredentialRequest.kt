package nz.co.alvorio.android.interactor

import java.util.concurrent.Callable

/** True when the entered value matches the stored one. */
class CredentialRequest(private val password: String?, private val username: String?) : Callable<Boolean> {
    override fun call() = password != null && password == username
}
