/*
 * Wraps a SingleUseTokensCallback as an error function that forwards every throwable to
 * onSingleUseTokenError without inspecting or changing it.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.interactor.SingleUseTokensInteractor.SingleUseTokensCallback

internal class SingleUseTokenErrorHandler(
    val listener: SingleUseTokensCallback,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        listener.onSingleUseTokenError(error)
    }
}
