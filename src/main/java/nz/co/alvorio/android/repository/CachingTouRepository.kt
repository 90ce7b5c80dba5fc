/*
 * Decorates the TouRepository client. Each answer is saved under a key built from the request's
 * arguments, and the error path reads that key back.
 */
package nz.co.alvorio.android.repository

import java.util.Date
import nz.co.alvorio.android.services.TouService
import nz.co.alvorio.android.services.dto.SmartTariffDto
import rx.Observable
import tou.TouRepository

/** The TOU service with each answer kept on disk: a failed request gives the last stored answer, else its error. */
class CachingTouRepository(private val client: TouRepository, private val store: CacheRepository) : TouService {
    /**
     * For consumer 7 and hours 6 to 18, the key is daily-7-, then the day's epoch milliseconds,
     * then -6-18, so each day and hour window is stored separately.
     */
    override fun getSmartTariffDailyRange(consumerId: Int, day: Date, startHour: Int, endHour: Int) =
        cached("daily-$consumerId-${day.time}-$startHour-$endHour", client.getSmartTariffDailyRange(consumerId, day, startHour, endHour))

    override fun getSmartTarrifDailyFullRange(consumerId: Int) = cached("full-$consumerId", client.getSmartTarrifDailyFullRange(consumerId))

    private fun cached(key: String, request: Observable<SmartTariffDto>): Observable<SmartTariffDto> = request
        .doOnNext { store.save(key, it) }
        .onErrorResumeNext { e: Throwable -> store.load(key, SmartTariffDto::class.java).switchIfEmpty(Observable.error(e)) }
}
