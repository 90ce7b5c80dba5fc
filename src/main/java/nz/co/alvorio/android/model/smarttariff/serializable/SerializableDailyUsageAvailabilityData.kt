/*
 * Carries the first and last day of available daily usage as a Serializable pair. from passes the
 * same Date objects along, so a later change to either Date shows in both objects.
 */
package nz.co.alvorio.android.model.smarttariff.serializable

import java.io.Serializable
import java.util.Date
import nz.co.alvorio.android.model.smarttariff.DailyUsageAvailabilityData

/**
 * DailyUsageAvailabilityData that can be put into a Bundle.
 */
class SerializableDailyUsageAvailabilityData(val startDate: Date, val endDate: Date) : Serializable {
    companion object {
        @JvmStatic
        fun from(data: DailyUsageAvailabilityData) = SerializableDailyUsageAvailabilityData(data.startDate, data.endDate)
    }
}
