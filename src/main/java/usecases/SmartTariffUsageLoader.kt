/*
 * Nothing is requested until something subscribes. The request runs on the io scheduler, and
 * results arrive on the main-thread scheduler.
 */
package usecases

import schedulers.SchedulerProvider
import tariff.SmartTariffRepository

/** Loads the days a property's daily usage is available for, delivered on the main thread. */
class SmartTariffUsageLoader(private val repository: SmartTariffRepository, private val schedulers: SchedulerProvider) {
    fun load(consumerId: Int) = repository.getDailyUsageAvailability(consumerId)
        .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
}
