/*
 * Declares the TOU tariff reads, which CachingTouRepository implements over a client and a disk
 * cache. The daily call sends day as its Date toString text.
 */
package nz.co.alvorio.android.services

import java.util.Date
import nz.co.alvorio.android.services.dto.SmartTariffDto
import retrofit.http.GET
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable

interface TouService {
    @GET("/consumers/{consumerId}/tou/daily")
    fun getSmartTariffDailyRange(@Path("consumerId") consumerId: Int, @Query("day") day: Date, @Query("startHour") startHour: Int, @Query("endHour") endHour: Int): Observable<SmartTariffDto>

    @GET("/consumers/{consumerId}/tou/full")
    fun getSmartTarrifDailyFullRange(@Path("consumerId") consumerId: Int): Observable<SmartTariffDto>
}
