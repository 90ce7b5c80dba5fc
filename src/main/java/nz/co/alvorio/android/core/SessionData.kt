/*
 * billingPeriods returns balance as given, which may be null.
 */
package nz.co.alvorio.android.core

import nz.co.alvorio.android.model.PeriodList

/** The signed-in account's loaded data that the balance card draws: its billing periods. */
class SessionData(val balance: PeriodList?) {
    fun billingPeriods() = balance
}
