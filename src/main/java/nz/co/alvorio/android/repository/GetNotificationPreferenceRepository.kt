/*
 * Loads notification settings for an external id from CustomerService on every call, with the
 * request on the io scheduler and delivery on the main thread; no state is kept between calls.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.NotificationSettings
import nz.co.alvorio.android.services.CustomerService
import rx.Observable
import schedulers.SchedulerProvider

class GetNotificationPreferenceRepository(
    private val customerService: CustomerService,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Not cached. The mapper runs after observeOn, so mapping happens on the main thread.
     */
    fun loadNotificationSettings(externalId: String): Observable<NotificationSettings> {
        return customerService
            .loadNotificationSettingsP4(externalId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map(NotificationSettingsResultMapper())

    }

}
