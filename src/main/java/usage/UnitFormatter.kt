/*
 * Returns the account's billing unit, which is kWh when its acronym is null.
 */
package usage

import nz.co.alvorio.android.model.Account

class UnitFormatter {
    /** The unit an account is billed in: its power copy acronym, kWh when it has none. */
    fun billingUnit(account: Account): String = account.powerCopyAcronym ?: "kWh"
}
