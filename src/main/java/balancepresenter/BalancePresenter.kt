/*
 * Fills the balance card from the selected account's billing periods. load() copies the periods
 * into AppState and a fresh SessionData, empties the row container and redraws through
 * updateViews(). It then shows or hides the mini statement. BalanceViewState carries the
 * dollars-or-days mode into showPeriods.
 */
package balancepresenter

import balancestate.BalanceViewState
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.SessionData
import nz.co.alvorio.android.ui.dashboard.BalanceFragment
import nz.co.alvorio.android.ui.dashboard.PeriodData

/** The balance card: one row per billing period of the selected account, all in dollars or in days left. */
class BalancePresenter(@JvmField val fragment: BalanceFragment, private val appState: AppState) {
    /** Set from the selected account at once, so a mini statement restored before load() has its periods. */
    @JvmField var sessionData = SessionData(appState.selectedAccount?.billingPeriods)
    @JvmField val periodState = BalanceViewState(fragment)
    @JvmField val balanceFragment = fragment
    val accountData get() = sessionData
    /** The period the mini statement shows: the current one. */
    val periodSelector = PeriodSelector { sessionData.balance?.let { it.indexOf(it.currentPeriod()) } ?: 0 }

    /** Takes the selected account's periods (the app's other screens read them from AppState too) and draws them afresh. */
    fun load() {
        val periods = appState.selectedAccount?.billingPeriods
        appState.billingPeriods = periods
        sessionData = SessionData(periods)
        // Emptying the rows first makes the count check in updateViews() fail, so the rows are
        // redrawn even when the new account has as many periods as the old one.
        fragment.periodList.removeAllViews()
        updateViews()
        // A null list (no selected account) and an empty list both hide the mini statement.
        if (!periods.isNullOrEmpty()) fragment.showMiniStatement() else fragment.hideMiniStatement()
    }

    /** Draws the session's periods unless the rows already show them. */
    fun updateViews() {
        // With no periods, nothing is drawn and the rows stay as they are.
        val periods = sessionData.balance ?: return
        // Only counts are compared, so rows for different periods of the same count are kept.
        if (fragment.periodList.count != periods.size) {
            fragment.showPeriods(PeriodData.periodsWithCredit(periods), periodState.showingDays)
        }
    }
}

/**
 * Implemented by a lambda above that returns the current period's index, or 0 when there are no
 * periods.
 */
fun interface PeriodSelector {
    fun selectedIndex(): Int
}
