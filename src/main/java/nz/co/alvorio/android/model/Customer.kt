/*
 * Holds a customer's accounts and answers lookups across them.
 */
package nz.co.alvorio.android.model

class Customer {
    var accounts: List<Account> = emptyList()
    var lastUsedAccountNumber: String? = null

    val accountsWithOpenProperties: List<Account>
        get() = accounts.filter { it.activeProperties.isNotEmpty() }

    /**
     * Null when no account has that number.
     */
    fun getAccount(accountNumber: String?) = accounts.firstOrNull { it.accountNumber == accountNumber }

    /**
     * Example: counts of 2, 3 and 4, excluding the account with 3, give 6.
     */
    fun getUnreadNotificationCountExcludingAccount(account: Account) =
        accounts.filter { it.accountNumber != account.accountNumber }.sumOf { it.unreadNotificationCount }

    /**
     * True when the active properties of all accounts together have two or more distinct utility
     * types.
     */
    fun hasMultipleUtilityTypes() = accounts.flatMap { it.activeProperties }.map { it.utilityType }.distinct().size > 1
}
