/*
 * Holds one shared stream of switching media from CustomerService, built on the first call or
 * after clear(). It requests on io, replays the mapped list to later subscribers through cache()
 * and delivers on the main thread. It resets itself on error so the next call fetches again.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.model.SwitchingMedia
import nz.co.alvorio.android.services.CustomerService
import rx.Observable
import schedulers.SchedulerProvider

class SwitchingRepository(
    private val customerService: CustomerService,
    private val schedulerProvider: SchedulerProvider
) : ClearableRepository {

    private var cachedSwitchingMedia: Observable<List<SwitchingMedia>>? = null

    fun getSwitchingMedia(): Observable<List<SwitchingMedia>> =
        cachedSwitchingMedia ?: {

            customerService
                .getSwitchingMedia()
                .subscribeOn(schedulerProvider.io())
                .map(SwitchingMediaResultMapper())
                .cache()
                .observeOn(schedulerProvider.mainThread())
                .doOnError { clear() }
                .also { cachedSwitchingMedia = it }
        }()

    override fun clear() {
        cachedSwitchingMedia = null
    }
}
