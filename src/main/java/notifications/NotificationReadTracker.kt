/*
 * Ids stay in readNotificationIds until the server confirms them; an error leaves them all for the
 * next submit.
 */
package notifications

import nz.co.alvorio.android.interactor.MarkNotificationsAsReadInteractor

/** Collects the ids of unread notifications that were shown and marks them read on the server. */
class NotificationReadTracker(val interactor: MarkNotificationsAsReadInteractor) : MarkNotificationsAsReadInteractor.Listener {
    val readNotificationIds = LinkedHashSet<String?>()
    private var submitted = emptyList<String?>()

    fun submitReadNotifications(accountNumber: String?) {
        if (accountNumber == null || readNotificationIds.isEmpty()) return
        // The snapshot lets ids added while the request runs survive its success. A null id is
        // dropped from the request, but since it is in the snapshot it is still cleared on
        // success.
        submitted = readNotificationIds.toList()
        interactor.execute(accountNumber, submitted.filterNotNull(), this)
    }

    override fun onNotificationsMarkedAsRead() {
        readNotificationIds.removeAll(submitted.toSet())
    }

    override fun onMarkAsReadError(error: Throwable) = Unit
}
