/*
 * Loads and converts rate data for one consumer id and caches the stream under that id.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.model.RatesData
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

class RatesDataRepository(private val customerService: CustomerService,
                          private val cache: ResultCache<Int, RatesData>,
                          private val schedulerProvider: SchedulerProvider):ClearableRepository {

    fun getRatesData(consumerId:Int):Observable<RatesData> {
        return cache.get(consumerId){
            // The id is taken from the lambda argument that cache.get supplies, not from
            // consumerId directly.
            customerService.getRates(it)
                    .subscribeOn(schedulerProvider.io())
                    .map { rates -> rates.toModel() }
                    .cache()
                    .observeOn(schedulerProvider.mainThread())
                    .doOnError { cache.clear() }
        }
    }

    override fun clear() {
        cache.clear()
    }
}
