/*
 * Loads an account summary and caches the stream under the account number, so repeat requests
 * share one fetch until a failure or clear() empties the cache.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.model.Summary
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

@TestableAnnotation
class SummaryRepository(private val customerService: CustomerService,
                        private val cache:ResultCache<String, Summary>,
                        private val schedulerProvider: SchedulerProvider):ClearableRepository {

    fun getSummary(accountNumber:String):Observable<Summary> {
        return cache.get(accountNumber) {
            // cache() comes before map, so the raw service result is shared. The toModel
            // conversion then runs again on the main thread for each subscriber.
            customerService.getSummary(accountNumber)
                    .subscribeOn(schedulerProvider.io()).cache()
                    .observeOn(schedulerProvider.mainThread()).map { it.toModel() }
                    // cache() replays a failure too, so it is dropped to let the next call retry.
                    .doOnError { cache.clear() }
        }
    }

    override fun clear() {
        cache.clear()
    }

}
