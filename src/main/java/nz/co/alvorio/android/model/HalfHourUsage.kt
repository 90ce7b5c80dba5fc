/*
 * One day's half-hour intervals and their sources, as int arrays that are empty until set.
 */
package nz.co.alvorio.android.model

import java.util.Date

class HalfHourUsage {
    var usageDate: Date? = null
    var intervals = IntArray(0)
    var sources = IntArray(0)
}
