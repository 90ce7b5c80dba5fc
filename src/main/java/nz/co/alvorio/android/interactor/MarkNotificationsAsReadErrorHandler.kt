/*
 * Adapts a listener into an error callback that passes each throwable straight to
 * onMarkAsReadError.
 */
package nz.co.alvorio.android.interactor

internal class MarkNotificationsAsReadErrorHandler(
    val listener: MarkNotificationsAsReadInteractor.Listener,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onMarkAsReadError(error)
    }
}
