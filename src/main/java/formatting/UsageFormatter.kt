/*
 * Builds display strings. Units always say kWh whatever unitType is, and amounts use US digits
 * with two decimals, so 3.456 gives $3.46. Days show weekday, day number and month name, and an
 * empty string for null.
 */
package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Units, amounts and days as the usage screens show them. */
class UsageFormatter {
    fun labelFor(unitType: String?) = "kWh"

    fun units(units: Double, unitType: String?) = String.format(Locale.US, "%.1f %s", units, labelFor(unitType))

    fun cost(cost: Double) = String.format(Locale.US, "$%.2f", cost)

    fun day(date: Date?) = if (date == null) "" else SimpleDateFormat("EEEE d MMMM", Locale.UK).format(date)
}
