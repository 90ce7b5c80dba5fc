/*
 * An EnumSet records the loaded kinds: loaders call onDataLoaded, readers ask isLoaded, and
 * invalidation removes kinds. Posted DataType values arrive through onEvent, so the object must be
 * registered on the bus for them to count. loadProductData starts the product and review fetches
 * for the selected account. clear resets both the set and the repository caches.
 */
package nz.co.alvorio.android.core

import crashreporting.CrashReporter
import events.AccountUpdatedEvent
import java.util.EnumSet
import nz.co.alvorio.android.interactor.AccountReviewsInteractor
import nz.co.alvorio.android.interactor.AlertsInteractor
import nz.co.alvorio.android.interactor.CustomerInteractor
import nz.co.alvorio.android.interactor.ProductDataSubscriber
import nz.co.alvorio.android.interactor.ProductsInteractor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

/**
 * Keeps which kinds of account data are loaded. Invalidating a kind, directly or by posting it on
 * the app's bus, marks it for reloading.
 */
class DataProvider(
    private val appSettings: EventBus,
    @JvmField val appState: AppState,
    private val accountReviewsInteractor: AccountReviewsInteractor,
    customerInteractor: CustomerInteractor,
    alertsInteractor: AlertsInteractor,
    private val productsInteractor: ProductsInteractor,
    private val repositoryCleaner: RepositoryCleaner,
    @JvmField val errorReporter: CrashReporter
) {
    enum class DataType { CUSTOMER_DATA, PERIOD_DATA, PRODUCT_DATA, UNDELIVERED_ALERT_DATA }

    private val loaded = EnumSet.noneOf(DataType::class.java)

    fun isLoaded(type: DataType): Boolean = type in loaded

    fun onDataLoaded(type: DataType) {
        loaded.add(type)
    }

    /**
     * The bus delivers any posted DataType here, by default on the posting thread.
     */
    @Subscribe
    fun onEvent(type: DataType) = invalidate(type)

    fun invalidate(vararg types: DataType) {
        // Kinds that are not loaded are ignored; passing no arguments changes nothing.
        loaded.removeAll(types.toSet())
    }

    /**
     * With the customer loaded, loads the selected account's products and reviews onto it; the
     * products mark PRODUCT_DATA loaded anew and, posted as an AccountUpdatedEvent, redraw the
     * screens that list them.
     */
    fun loadProductData() {
        // No selected account: nothing is fetched and PRODUCT_DATA is left as it was.
        val accountNumber = appState.selectedAccount?.accountNumber ?: return
        // Cleared first, so isLoaded reads false while the new products are on their way.
        invalidate(DataType.PRODUCT_DATA)
        productsInteractor.subscription = productsInteractor.repository.getProducts(accountNumber)
            .doOnNext { appSettings.post(AccountUpdatedEvent(appState.currentShoppingCart, 0)) }.subscribe(ProductDataSubscriber(this))
        // Only errors are acted on here, by reporting them; the results themselves are not used at
        // this point.
        accountReviewsInteractor.subscription = accountReviewsInteractor.accountReviewsRepository.getAccountReviews(accountNumber)
            .subscribe({}, { errorReporter.report(it) })
    }

    /** Forgets every kind of data and empties every repository, as on logout. */
    fun clear() {
        loaded.clear()
        repositoryCleaner.clear()
    }
}
