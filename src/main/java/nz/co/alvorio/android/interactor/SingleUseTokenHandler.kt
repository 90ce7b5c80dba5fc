/*
 * Delivers a received token to the callback only when it contains at least one non-whitespace
 * character.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.interactor.SingleUseTokensInteractor.SingleUseTokensCallback

internal class SingleUseTokenHandler(
    val listener: SingleUseTokensCallback,
) : (String) -> Unit {
    override fun invoke(token: String) {
        // An empty or whitespace-only token throws IllegalStateException instead of reaching the
        // callback.
        if (token.isNotBlank()) {
            listener.onSingleUseTokenReceived(token)
        } else {
            throw IllegalStateException("Server returned a blank Single Use Token.")
        }
    }
}
