/*
 * Supplies the insights graph legend with the current account and reloads the fragment whenever
 * the account changes. start registers on the event bus and loads the account. stop unregisters
 * and unsubscribes the load, so each start needs a matching stop. Load errors go only to crash
 * reporting. With a null interactor, load and stop skip the account calls without error.
 */
package nz.co.alvorio.android.presenter

import crashreporting.CrashReporter
import org.greenrobot.eventbus.EventBus
import events.AccountUpdatedEvent
import graph.PeriodModel
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.AccountLoader
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.ui.dashboard.InsightsFragment
import app.secureprefs.ProductRepository
import org.greenrobot.eventbus.Subscribe
import analytics.AnalyticsTracker

class InsightsPresenter(
    private val fragment: InsightsFragment,
    private val periodModel: PeriodModel,
    private val crashReporting: CrashReporter,
    private val analytics: AnalyticsTracker,
    private val bus: EventBus,
    private val state: AppState,
    private val settings: ProductRepository?,
    private val accountInteractor:  AccountLoader?
) : AccountLoader.AccountCallback {

    fun start() {
        // EventBus throws if this object is registered twice, so start must not run again before
        // stop.
        bus.register(this)
        load()
    }

    fun load() {
        accountInteractor?.loadAccount(this)
    }

    fun stop() {
        bus.unregister(this)
        accountInteractor?.unsubscribe()
    }

    /**
     * The failure is reported but nothing is shown to the user, and the legend keeps its previous
     * account.
     */
    override fun onError(e: Throwable) {
        crashReporting.report(e)
    }

    override fun onAccountLoaded(account: Account) {
        // Each successful load replaces the account shown in the legend.
        fragment.insightsLegendButton.insightsGraphLegend.account = account
    }

    @Subscribe
    fun onEvent(event: AccountUpdatedEvent?) {
        fragment.reload()
    }
}
