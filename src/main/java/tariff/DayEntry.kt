/*
 * Pairs a day's calendar with a mutable usage value.
 */
package tariff

import java.util.Calendar

/** One day's bar of the smart-tariff graph; its usage is 0 until the day's period loads. */
class DayEntry(val calendar: Calendar) {
    var units = 0f
}
