/*
 * The account argument is ignored: every call, even with null, returns kWh.
 */
package format

import nz.co.alvorio.android.model.Account

/** Texts that depend on the account; both utilities are billed in kilowatt-hours. */
class AccountFormatter {
    fun getUsageUnit(account: Account?): String = "kWh"
}
