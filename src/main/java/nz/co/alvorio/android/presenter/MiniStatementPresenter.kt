/*
 * load shows loading, then requests the statement for the account and period from the
 * products-used repository. Each result goes to the view first and then to a
 * MiniStatementSubscriber that wraps this presenter. The subscription is held on the interactor,
 * so a new load or stop cancels the previous request.
 */
package nz.co.alvorio.android.presenter

import java.text.NumberFormat
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.MiniStatementSubscriber
import nz.co.alvorio.android.interactor.ProductsUsedInteractor
import nz.co.alvorio.android.model.BillingPeriod
import nz.co.alvorio.android.ui.dashboard.ministatements.MiniStatementP4Fragment
import org.greenrobot.eventbus.EventBus

/** Loads the statement of one billing period ("Current" for the open one) into the mini statement card. */
class MiniStatementPresenter(
    val view: MiniStatementP4Fragment,
    val account: Int,
    val billingPeriod: BillingPeriod,
    val bus: EventBus,
    val interactor: ProductsUsedInteractor,
    val applicationState: AppState,
    val statementFormatter: NumberFormat
) {
    fun load() {
        // Example: a past period with id 12 is requested as "12".
        val billingId = if (billingPeriod.isCurrent) "Current" else billingPeriod.periodId.toString()
        view.showLoading()
        interactor.subscription.unsubscribe()
        interactor.subscription = interactor.productsUsedRepository.getProductsUsed(account.toString(), billingId)
            .doOnNext { view.statementLoaded(it) }
            .subscribe(MiniStatementSubscriber(this))
    }

    fun stop() = interactor.subscription.unsubscribe()
}
