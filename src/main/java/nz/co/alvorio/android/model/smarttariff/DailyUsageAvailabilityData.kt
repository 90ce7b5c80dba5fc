package nz.co.alvorio.android.model.smarttariff

import java.util.Date

/**
 * The first and last day that daily usage is available for.
 */
open class DailyUsageAvailabilityData(val startDate: Date, val endDate: Date)
