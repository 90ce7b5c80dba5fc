/*
 * Shows the insights card's stats from fragment_insights_stats, with its presenter supplied by
 * injection when the fragment attaches.
 */
package nz.co.alvorio.android.ui.dashboard

import android.content.Context
import nz.co.alvorio.android.R
import nz.co.alvorio.android.module.FragmentHolder
import nz.co.alvorio.android.presenter.InsightsStatsPresenter
import nz.co.alvorio.android.ui.BaseFragment

/** The insights card's stats. */
class InsightsStatsFragment : BaseFragment() {
    lateinit var presenter: InsightsStatsPresenter

    override fun getLayoutId() = R.layout.fragment_insights_stats

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs in onAttach, before any view is created, so presenter is set before any view
        // code can use it.
        componentHost().component.insightsStatsInjector(FragmentHolder(this)).inject(this)
    }
}
