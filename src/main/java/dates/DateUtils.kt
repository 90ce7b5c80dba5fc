/*
 * Date helpers for the API's text forms and for day arithmetic. Each call builds its own
 * SimpleDateFormat, since that class keeps mutable state while it works. Locale.US keeps digits
 * ASCII. The XXX offset writes Z for UTC rather than +00:00. Plain days, startOfDay and
 * compareDays all use the device's default time zone.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

object DateUtils {
    /** Whole days from one date to a later one, rounded up; negative when the second is earlier. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int {
        // The difference in milliseconds, negative when to is earlier.
        val millis = to.time - from.time
        // toDays truncates toward zero and any positive remainder adds a day: 36 hours gives 1
        // plus 1, so 2, while minus 36 hours gives -1, because its remainder is negative.
        return (TimeUnit.MILLISECONDS.toDays(millis) + if (millis % TimeUnit.DAYS.toMillis(1) > 0) 1 else 0).toInt()
    }

    /** The API's day text, e.g. "2024-05-01". */
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    /** The API's time text, e.g. "2024-05-01T13:30:00+12:00". */
    @JvmStatic
    fun alvorioISO8601(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(date)

    /** The date in the device's time zone. */
    @JvmStatic
    fun toZonedDateTime(date: Date): ZonedDateTime = DateTimeUtils.toInstant(date).atZone(ZoneId.systemDefault())

    /** Reads a date in the API's ISO 8601 form. */
    @JvmStatic
    @Throws(java.text.ParseException::class)
    fun parseAlvorioISO8601(text: String): Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(text)!!

    /** Midnight at the start of the date's day. */
    @JvmStatic
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        // Calendar.getInstance() uses the device's zone, so one instant can fall on different days
        // on different devices.
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** Compares the days of two dates, ignoring the time of day. */
    @JvmStatic
    fun compareDays(a: Date, b: Date): Int = startOfDay(a).compareTo(startOfDay(b))
}
