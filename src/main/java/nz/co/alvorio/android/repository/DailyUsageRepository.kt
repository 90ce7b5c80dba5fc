/*
 * Caches daily usage lists from CustomerService keyed by consumer and date range. The stream
 * fetches on io, shares the mapped result through cache(), delivers on the main thread and clears
 * the cache on any error.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.model.DailyUsage
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

class DailyUsageRepository(
    private val customerService: CustomerService,
    private val dailyUsageCache: ResultCache<String, List<DailyUsage>>,
    private val schedulerProvider: SchedulerProvider
) : ClearableRepository {

    fun getDailyUsages(
        consumerId: Int,
        fromDate: String,
        toDate: String
    ): Observable<List<DailyUsage>> {

        // The key joins the three arguments with spaces, for example consumer 7 with "a" and "b"
        // gives "7 a b", so each distinct range gets its own entry.
        val key = "$consumerId $fromDate $toDate"

        return dailyUsageCache.get(key) {

            customerService
                .getDailyUsages(consumerId, fromDate, toDate)
                .subscribeOn(schedulerProvider.io())
                .map(DailyUsageResultMapper())
                .cache()
                .observeOn(schedulerProvider.mainThread())
                .doOnError {
                    clear()
                }
        }
    }

    override fun clear() {
        dailyUsageCache.clear()
    }

}
