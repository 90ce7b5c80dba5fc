/*
 * loadLinks fetches the legal links and delivers them through a LegalLinksSubscriber that wraps
 * this presenter as the repository callback. The subscription lives on the interactor, so stop
 * cancels whatever request was started last.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import nz.co.alvorio.android.interactor.LegalLinksSubscriber
import nz.co.alvorio.android.interactor.RepositoryInteractor
import nz.co.alvorio.android.ui.legal.LegalFragment

class LegalPresenter(
    @JvmField val fragment: LegalFragment,
    private val interactor: RepositoryInteractor,
    @JvmField val analytics: AnalyticsTracker
) : RepositoryInteractor.RepositoryCallback {

    fun loadLinks() {
        interactor.subscription = interactor.repository.getLegalLinks().subscribe(LegalLinksSubscriber(this))
    }

    fun stop() = interactor.subscription.unsubscribe()
}
