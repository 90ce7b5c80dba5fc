/*
 * Works out meter-reading status for properties from the last reading date and type.
 * daysSinceLastReading turns that date into an age in days. hasStaleMeterReadings checks the
 * selected account against a stale threshold. getMeterStatusIcon picks a checkmark, a warning or
 * no icon from the age, the reading type and the smart-meter flag. All thresholds come from
 * integer resources.
 */
package app.ui.meter

import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.graphics.drawable.Drawable
import crashreporting.CrashReporter
import app.time.TimeAgoFormatter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.MeterRegister
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.model.TestableAnnotation
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

@TestableAnnotation
class MeterReadingStatusHelper(
    val context: Context,
    val state: AppState,
    val crashReporting: CrashReporter,
    val timeAgoFormatter: TimeAgoFormatter
) {
    companion object {
        // Whole days from the local date of the last reading to today
        @JvmStatic
        fun daysSinceLastReading(helper: MeterReadingStatusHelper, property: Property): Long? {
            // Counts calendar days in the system time zone, not elapsed hours, so a reading at
            // 23:30 yesterday is 1 day old at 00:10 today. It returns null when there is no first
            // register or no date.
            val lastReadingDate = property.firstMeterRegister?.lastReadingDate ?: return null
            val zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastReadingDate.time), ZoneId.systemDefault())
            return zonedDateTime.toLocalDate().until(LocalDate.now(), ChronoUnit.DAYS)
        }
    }

    fun hasStaleMeterReadings(): Boolean {
        try {
            // Properties without registers are skipped, a missing date counts as 0 days, and any
            // exception is reported and treated as not stale.
            return state.selectedAccount.activeProperties.any {
                it.registers.isNotEmpty() && (daysSinceLastReading(this, it) ?: 0L) >= context.resources.getInteger(R.integer.smart_meter_stale_meter_reading_days_threshold)
            }
        } catch (e: Exception) {
            crashReporting.report(e)
            return false
        }
    }

    /**
     * Compute the correct colour and icon for a property or register status
     */
    fun getMeterStatusIcon(property: Property?, register: MeterRegister?): Pair<Drawable?, Int> {
        var icon: Drawable? = null
        var iconTint: Int = R.color.pc_faded_blue

        if (property != null) {
            val lastReadingType = (register ?: property.firstMeterRegister)?.lastReadingType
            if (lastReadingType != null) {
                val daysSinceLastReading = daysSinceLastReading(this, property)
                // A known age below the hard threshold gets a checkmark only for an actual
                // smart-meter reading no older than the warning maximum, and otherwise gets no
                // icon. An unknown or older age gets the warning.
                if (daysSinceLastReading != null && daysSinceLastReading < context.resources.getInteger(R.integer.smart_meter_stale_days_hard_threshold)) {
                    if (property.isSmartMeter && lastReadingType == "actual" && daysSinceLastReading <= context.resources.getInteger(R.integer.smart_meter_warning_max_days)) {
                        // All good!
                        icon = AppCompatResources.getDrawable(context, R.drawable.ic_icon_checkmark_large)
                        iconTint = R.color.pc_positive
                    }
                } else {
                    // Out-of-date
                    icon = AppCompatResources.getDrawable(context, R.drawable.ic_warning)
                    iconTint = R.color.pc_error
                }
            }
        }

        if (icon != null) {
            icon.setTint(context.getColor(iconTint))
        }

        // The tint is returned even when there is no icon, which gives faded blue.
        return icon to iconTint
    }
}
