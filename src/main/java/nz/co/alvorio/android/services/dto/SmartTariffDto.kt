/*
 * Envelope for a tariff answer: a code, a date range, per-day units and summary statistics, each
 * of which may be missing.
 */
package nz.co.alvorio.android.services.dto

import java.util.Date

class SmartTariffDto(data: SmartTariff) : ResponseWithResult<SmartTariffDto.SmartTariff>(data) {
    class SmartTariff(
        @JvmField val tariffCode: String?,
        @JvmField val startDate: Date?,
        @JvmField val endDate: Date?,
        @JvmField val days: List<Day>?,
        @JvmField val statistics: Statistics?
    )

    /**
     * One day's figure; unlike the tariff fields, its date and units are declared non-null.
     */
    class Day(@JvmField val date: Date, @JvmField val units: Float)

    class Statistics(@JvmField val average: Float, @JvmField val peak: Float, @JvmField val offPeak: Float, @JvmField val total: Float)
}
