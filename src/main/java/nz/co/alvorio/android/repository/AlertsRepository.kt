/*
 * Fetches an account's alerts with no caching: the request subscribes on the io scheduler and
 * results arrive on the ui scheduler.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.Alert
import nz.co.alvorio.android.services.CustomerService
import rx.Observable
import schedulers.SchedulerProvider

class AlertsRepository(private val customerService: CustomerService, private val schedulerProvider: SchedulerProvider) {

    fun getAlerts(accountNumber: String?): Observable<List<Alert>> = customerService.getAlerts(accountNumber)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
}
