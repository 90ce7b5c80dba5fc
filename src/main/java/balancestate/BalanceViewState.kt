/*
 * Holds one mutable flag that starts false; BalancePresenter passes it to showPeriods when it
 * draws rows.
 */
package balancestate

import nz.co.alvorio.android.ui.dashboard.BalanceFragment

/** The balance card's mode, shared by its rows: dollars, or days left. */
class BalanceViewState(@JvmField var balanceFragment: BalanceFragment?) {
    @JvmField var showingDays = false
}
