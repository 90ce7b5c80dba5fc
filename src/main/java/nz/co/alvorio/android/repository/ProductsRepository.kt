/*
 * Fetches and converts an account's product list, caches it under the account number, and records
 * each emission in AppState.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.services.ProductService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

class ProductsRepository(private val productService: ProductService, private val state: AppState,
                         private val cache: ResultCache<String, List<Product>>,
                         private val schedulerProvider: SchedulerProvider) : ClearableRepository {

    fun getProducts(accountNumber: String): Observable<List<Product>> {
        return cache.get(accountNumber) {
            // Conversion runs on the io scheduler before cache(). The operators after cache() run
            // once for each subscriber: observeOn, error clearing, and the setProducts call on the
            // main thread. So every subscriber, including one served from the replay, stores the
            // products again.
            productService.getProducts(accountNumber)
                    .subscribeOn(schedulerProvider.io())
                    .map { it.toModel() }
                    .cache()
                    .observeOn(schedulerProvider.mainThread())
                    .doOnError { cache.clear() }
                    .doOnNext { products -> state.setProducts(accountNumber, products) }
        }
    }

    override fun clear() {
        cache.clear()
    }
}
