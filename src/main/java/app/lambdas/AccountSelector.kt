/*
 * Chooses the account to show from a fetched list, as an RxJava mapping step.
 */
package app.lambdas

import nz.co.alvorio.android.model.Account
import preferences.SecurePreferences
import rx.functions.Func1

/** Picks the selected account from the customer's accounts, else the first. */
class AccountSelector(private val preferences: SecurePreferences) : Func1<List<Account>, Account> {
    /**
     * A match on the stored account number wins and the first account is the fallback. An empty
     * list makes first throw NoSuchElementException.
     */
    override fun call(accounts: List<Account>): Account =
        accounts.firstOrNull { it.accountNumber == preferences.selectedAccountNumber } ?: accounts.first()
}
