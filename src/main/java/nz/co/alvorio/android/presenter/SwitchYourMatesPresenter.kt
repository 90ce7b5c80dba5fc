/*
 * Loads the switch your mates promotion while the loading dialog shows, delivering it through a
 * PromotionSubscriber that wraps this presenter as the promotion callback.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import hints.HintTracker
import nz.co.alvorio.android.interactor.PromotionSubscriber
import nz.co.alvorio.android.interactor.PromotionInteractor
import nz.co.alvorio.android.model.Promotion
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesFragment

class SwitchYourMatesPresenter(
    @JvmField val fragment: SwitchYourMatesFragment,
    private val interactor: PromotionInteractor,
    @JvmField val hintTracker: HintTracker,
    @JvmField val analytics: AnalyticsTracker
) : PromotionInteractor.PromotionCallback {

    /**
     * Starts null, before any promotion has arrived.
     */
    @JvmField var promotion: Promotion? = null

    fun loadPromotion() {
        LoadingDialog.show(fragment.activity)
        interactor.subscription = interactor.promotionRepository.getPromotion().subscribe(PromotionSubscriber(this))
    }

    /**
     * Cancels the latest promotion request held on the interactor.
     */
    fun stop() = interactor.subscription.unsubscribe()
}
