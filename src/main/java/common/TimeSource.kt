/*
 * Keeps the chosen day in memory and reads billing periods from AppState, which
 * BalancePresenter.load() fills. Until then, isReady() is false and getPeriodIndex() returns 0;
 * clear() drops only the date.
 */
package common

import java.util.Date
import nz.co.alvorio.android.core.AppState

/** The daily usage screen's selection: the chosen day within the current billing period. */
class TimeSource(private val appState: AppState) {
    var selectedDate: Date? = null
        private set

    fun isReady() = appState.billingPeriods != null

    fun getPeriodIndex() = appState.billingPeriods?.run { indexOf(currentPeriod()) } ?: 0

    fun selectDate(date: Date?) {
        selectedDate = date
    }

    fun clear() {
        selectedDate = null
    }
}
