/*
 * Caches half-hour usage lists from HHRService keyed by consumer and time window. The stream
 * requests on io, shares the mapped result through cache(), delivers on the main thread and clears
 * the cache on any error.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import dates.DateUtils
import java.util.Date
import nz.co.alvorio.android.model.HalfHourUsage
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.services.HHRService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

@TestableAnnotation
class HalfHourReadRepository(
    private val hhrService: HHRService,
    private val halfHourUsageCache: ResultCache<String, List<HalfHourUsage>>,
    private val schedulerProvider: SchedulerProvider
) : ClearableRepository {

    fun getHalfHourUsages(
        consumerId: Int,
        startTime: Date,
        endTime: Date
    ): Observable<List<HalfHourUsage>> {

        // The key uses each Date's toString(), not the ISO strings sent to the service, so two
        // Dates with the same toString share one entry.
        val key = "$consumerId $startTime $endTime"

        return halfHourUsageCache.get(key) {

            // Formatting happens inside the factory, so it runs only when a new stream is built.
            val startTimeString = DateUtils.alvorioISO8601(startTime)
            val endTimeString = DateUtils.alvorioISO8601(endTime)

            hhrService
                .getHalfHourUsage(consumerId, startTimeString, endTimeString)
                .subscribeOn(schedulerProvider.io())
                .map(HalfHourUsageResultMapper())
                .cache()
                .observeOn(schedulerProvider.mainThread())
                .doOnError {
                    clear()
                }
        }
    }

    override fun clear() {
        halfHourUsageCache.clear()
    }

}
