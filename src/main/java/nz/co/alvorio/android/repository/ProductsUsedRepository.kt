/*
 * Loads an account's products-used data for either the current period or a given billing id, and
 * caches each result under "account,billingId".
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.model.ministatement.ProductsUsedP4
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

class ProductsUsedRepository(private val customerService: CustomerService,
                             private val cache: ResultCache<String, ProductsUsedP4>,
                             private val schedulerProvider: SchedulerProvider) : ClearableRepository {

    fun getProductsUsed(accountNumber:String, billingId: String): Observable<ProductsUsedP4> {
        return cache.get("$accountNumber,$billingId") {
            // Only the exact string "Current" selects the current-period call. Every other value,
            // blank included, is sent as a billing id.
            if ("Current" == billingId) {
                customerService.loadProductsUsedCurrentP4(accountNumber)
                        .map { it.toModel() }
                        .doOnError { cache.clear() }
            }
            else {
                // In both branches doOnError comes before cache(), so a failure clears the cache
                // once, as it reaches the shared upstream, and not once for each subscriber.
                customerService.loadProductsUsedP4(accountNumber, billingId)
                        .map { it.toModel() }
                        .doOnError { cache.clear() }
            }.cache().subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
        }
    }

    override fun clear() {
        cache.clear()
    }
}
