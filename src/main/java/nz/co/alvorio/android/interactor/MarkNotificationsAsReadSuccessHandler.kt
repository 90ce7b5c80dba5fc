/*
 * Adapts a listener into a success callback that ignores the Retrofit response and only signals
 * onNotificationsMarkedAsRead.
 */
package nz.co.alvorio.android.interactor

import retrofit.client.Response

internal class MarkNotificationsAsReadSuccessHandler(
    val listener: MarkNotificationsAsReadInteractor.Listener,
) : (Response) -> Unit {
    override fun invoke(response: Response) {
        listener.onNotificationsMarkedAsRead()
    }
}
