/*
 * Keeps only a period's start time as a Date so it can be serialized; the units value is dropped.
 * from takes the calendar's time at the moment it is called.
 */
package nz.co.alvorio.android.model.smarttariff.serializable

import java.io.Serializable
import java.util.Date
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod

/**
 * A BucketedPeriod that can be put into a Bundle.
 */
class SerializableBucketedPeriod(val start: Date) : Serializable {
    companion object {
        @JvmStatic
        fun from(period: BucketedPeriod) = SerializableBucketedPeriod(period.calendar.time)
    }
}
