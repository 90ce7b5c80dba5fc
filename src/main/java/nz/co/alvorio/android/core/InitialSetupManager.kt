/*
 * A single nullable slot: null until set, and each set overwrites the last.
 */
package nz.co.alvorio.android.core

/** Remembers the account that home opens on, as the customer data names it. */
class InitialSetupManager {
    private var startAccountNumber: String? = null

    fun setStartAccountNumber(accountNumber: String?) {
        startAccountNumber = accountNumber
    }

    fun getStartAccountNumber() = startAccountNumber
}
