/*
 * One day's usage units, cost and annotations, with a flag for padded days.
 */
package nz.co.alvorio.android.model

import java.util.Date

class DailyUsage {
    var date: Date? = null
    var usagePeriod = 0
    var isPaddedDay = false
    var units = 0.0
    var cost = 0.0
    var annotations: List<Annotation> = emptyList()

    /** A padded day stands in for one whose reads have not arrived. */
    val isDownloaded: Boolean
        get() = !isPaddedDay
}
