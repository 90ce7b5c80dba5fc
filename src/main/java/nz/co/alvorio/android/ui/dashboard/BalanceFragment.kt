/*
 * Shows the dashboard's balance card. onAttach injects from the application component with a
 * holder of this fragment. The presenter loads when the view is created and on refresh, and
 * answers through showPeriods and the mini-statement methods. viewCreated gates refresh, so no
 * load starts before the views exist. The insights card is nested once in its own container. The
 * mini statement is replaced or removed in a separate container.
 */
package nz.co.alvorio.android.ui.dashboard

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import balancepresenter.BalancePresenter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.module.BalanceFragmentHolder
import nz.co.alvorio.android.ui.dashboard.ministatements.MiniStatementButton
import nz.co.alvorio.android.ui.dashboard.ministatements.MiniStatementP4Fragment
import periodrow.PeriodRowHolder

/** The dashboard's balance card: the account's billing periods, one row each. */
class BalanceFragment : BaseFragment(), Refreshable {
    lateinit var presenter: BalancePresenter
    lateinit var analytics: AnalyticsTracker
    lateinit var periodList: PeriodRowsView

    override fun getLayoutId() = R.layout.fragment_balance

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AlvorioApplication).component.balanceInjector(BalanceFragmentHolder(this)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        periodList = view.findViewById(R.id.period_list)
        // The button is given this card so it can call back into it.
        view.findViewById<MiniStatementButton>(R.id.view_mini_statement_button).balanceCard = this
        viewCreated = true
        // Added only on first creation; after recreation the manager restores the nested fragment.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.insights_container, InsightsFragment()).commit()
        presenter.load()
    }

    override fun refresh() {
        if (viewCreated) presenter.load()
    }

    fun showMiniStatement() {
        childFragmentManager.beginTransaction().replace(R.id.mini_statement_container, MiniStatementP4Fragment()).commit()
    }

    /** An account without billing periods has no statement: the previous account's goes. */
    fun hideMiniStatement() {
        val statement = childFragmentManager.findFragmentById(R.id.mini_statement_container) ?: return
        childFragmentManager.beginTransaction().remove(statement).commit()
    }

    fun showPeriods(periods: List<PeriodData>, showingDays: Boolean) {
        // Each row is added after any rows already in the list, so two calls with three periods
        // each leave six rows.
        for (periodData in periods) {
            // attachToRoot is false because the row is added by addView once its holder is set up.
            val row = layoutInflater.inflate(R.layout.view_period_row, periodList, false)
            val holder = PeriodRowHolder()
            holder.unitLabel = row.findViewById(R.id.period_unit)
            holder.valueText = row.findViewById(R.id.period_value)
            holder.captionText = row.findViewById(R.id.period_caption)
            holder.arrowIcon = row.findViewById(R.id.period_arrow)
            holder.chevronView = row.findViewById(R.id.period_chevron)
            holder.coverageLabel = row.findViewById(R.id.period_coverage)
            // Every row shares the presenter's periodState.
            holder.balanceViewState = presenter.periodState
            // The holder is kept in the row's tag next to its row.
            row.tag = holder
            periodList.addView(row)
            holder.bind(periodData, showingDays)
        }
    }
}
