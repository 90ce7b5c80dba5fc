/*
 * Derives both availability and per-day usage by mapping the same full-range tariff response.
 */
package tariff

import java.util.Calendar
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod
import nz.co.alvorio.android.model.smarttariff.DailyUsageAvailabilityData
import nz.co.alvorio.android.services.TouService
import rx.Observable

/** The current property's smart tariff, its available days and their usage, from the TOU service. */
class SmartTariffRepository(private val service: TouService) {
    fun getSmartTariff(consumerId: Int) = service.getSmartTarrifDailyFullRange(consumerId)

    fun getDailyUsageAvailability(consumerId: Int): Observable<DailyUsageAvailabilityData> =
        getSmartTariff(consumerId).map { DailyUsageAvailabilityData(it.data.startDate!!, it.data.endDate!!) }

    fun getSmartTarrifDailyFullRange(consumerId: Int): Observable<List<BucketedPeriod>> = getSmartTariff(consumerId).map { tariff ->
        tariff.data.days.orEmpty().map { BucketedPeriod(Calendar.getInstance().apply { time = it.date }, it.units) }
    }
}
