/*
 * A list of billing periods, with lookups for the current period and the first unclosed one.
 */
package nz.co.alvorio.android.model

/**
 * currentPeriod needs at least one period, since last() throws on an empty list. Example: if no
 * period is closed, the first-unclosed index is 0.
 */
class PeriodList : ArrayList<BillingPeriod>() {
    /** The period marked current, else the last one. */
    fun currentPeriod() = firstOrNull { it.isCurrent } ?: last()

    /** The first period that is not closed (so not fully paid), else the size. */
    fun indexOfFirstPartiallyPaidPeriodP4() = indexOfFirst { !it.isClosed }.let { if (it < 0) size else it }
}
