package dates

import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtils {
    /** Whole days from one date to a later one, rounded up; negative when the second is earlier. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int {
        val millis = to.time - from.time
        return (TimeUnit.MILLISECONDS.toDays(millis) + if (millis % TimeUnit.DAYS.toMillis(1) > 0) 1 else 0).toInt()
    }
}
