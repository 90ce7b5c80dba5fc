/*
 * Holds one consumer's property: meter flags, registers and usage lists, with lookups that match
 * usage records to a calendar day. All day matching goes through sameDay. It compares year and day
 * of year in the device's default time zone, so a record matches a time on the same local day
 * whatever the hours of either.
 */
package nz.co.alvorio.android.model

import java.util.Calendar
import java.util.Date

class Property {
    var consumerId = 0
    var utilityType: String? = null
    var isActive = false
    var isSmartMeter = false
    var isFeedInAndUserHasSmartMeter = false
    var isFullTouPricing = false
    var isAnnotationsLoaded = false
    var registers: List<MeterRegister> = emptyList()
    var dailyUsages: List<DailyUsage>? = null
    var halfHourUsages: List<HalfHourUsage>? = null

    val firstMeterRegister: MeterRegister?
        get() = registers.firstOrNull()

    /** Index of the day holding this time in halfHourUsages, or -1. */
    fun indexOfHalfHour(date: Date) = halfHourUsages?.indexOfFirst { sameDay(it.usageDate, date) } ?: -1

    /**
     * Returns null when dailyUsages is null, when date is null, or when no day matches. If several
     * records share a day, the first one wins.
     */
    fun findDailyUsage(date: Date?) = dailyUsages?.firstOrNull { sameDay(it.date, date) }

    /** The note with this id among the days, or null. */
    fun findAnnotation(id: Int) = dailyUsages.orEmpty().flatMap { it.annotations }.firstOrNull { it.id == id }

    /**
     * A null on either side never matches. Example: 23:59 on one day and 00:01 the next differ in
     * DAY_OF_YEAR, so they don't match, while 00:01 and 23:59 of one day do.
     */
    private fun sameDay(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) return false
        val firstDay = Calendar.getInstance().apply { time = first }
        val secondDay = Calendar.getInstance().apply { time = second }
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR) && firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR)
    }
}
