/*
 * Shows the insights card inside the balance card. Once the legend button is found, it starts the
 * presenter; it stops the presenter when the view goes. reload loads again only while viewCreated
 * is set. The stats fragment is nested once in its container. onAttach injects the fields with an
 * InsightsFragmentHolder of this fragment.
 */
package nz.co.alvorio.android.ui.dashboard

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import app.lambdas.UsageCalculator
import charts.ChartStyler
import dashboard.DashboardNavigator
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.module.InsightsFragmentHolder
import nz.co.alvorio.android.presenter.InsightsPresenter
import nz.co.alvorio.android.repository.DailyUsageRepository
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.util.DateFormatter
import nz.co.alvorio.android.ui.text.FontManager

/** The dashboard's insights card: the graph legend for the selected account, reloaded when the account changes. */
class InsightsFragment : BaseFragment() {
    lateinit var presenter: InsightsPresenter
    @JvmField var appState: AppState? = null
    lateinit var tracker: AnalyticsTracker
    lateinit var navigator: DashboardNavigator
    lateinit var dateFormatter: DateFormatter
    lateinit var dailyUsageRepository: DailyUsageRepository
    lateinit var usageCalculator: UsageCalculator
    lateinit var fontManager: FontManager
    lateinit var chartStyler: ChartStyler
    lateinit var insightsLegendButton: InsightsLegendButton

    override fun getLayoutId() = R.layout.fragment_insights

    override fun onAttach(context: Context) {
        super.onAttach(context)
        componentHost().component.insightsInjector(InsightsFragmentHolder(this)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        insightsLegendButton = view.findViewById(R.id.insights_legend_button)
        viewCreated = true
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.insights_stats_container, InsightsStatsFragment()).commit()
        // Starts after the legend button and viewCreated are set, so the presenter can reach them.
        presenter.start()
    }

    override fun onDestroyView() {
        // Stopped before super.onDestroyView, while the views still exist.
        presenter.stop()
        super.onDestroyView()
    }

    fun reload() {
        if (viewCreated) presenter.load()
    }
}
