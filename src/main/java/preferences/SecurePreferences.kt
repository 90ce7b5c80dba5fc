/*
 * Reads the selected account number from app state on each access, null when no account is
 * selected.
 */
package preferences

import nz.co.alvorio.android.core.AppState

/** The signed-in session's choices that the account loaders read: the account home shows. */
class SecurePreferences(private val appState: AppState) {
    val selectedAccountNumber: String?
        get() = appState.selectedAccount?.accountNumber
}
