/*
 * Loads the rates for one product on an account and attaches to each rate the matching open
 * property from the customer's accounts. The zipped stream is cached per account and product, and
 * clear() drops every stored entry.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.model.ConsumerProductRates
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.services.ProductService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import rx.functions.Func2
import schedulers.SchedulerProvider

class ProductRatesRepository(private val productService: ProductService, private val customerRepository: CustomerRepository,
                             private val cache: ResultCache<String, Array<ConsumerProductRates>>,
                             private val schedulerProvider: SchedulerProvider):ClearableRepository {

    fun getProductRates(accountNumber:String, productId:Int):Observable<Array<ConsumerProductRates>> {

        // The key joins both arguments with a comma, for example "123,4". subscribeOn and
        // observeOn are added in the let after get, so they wrap whatever stream the cache
        // returns.
        return cache.get("$accountNumber,$productId") {
            // consumer id -> property, over the open properties of all accounts
            val propertiesStream = customerRepository.accounts
                    .map { list: List<Account> -> list.flatMap { account -> account.activeProperties }.
                            associateTo(HashMap<Int?, Property>()) { property -> property.consumerId to property } }
            // Service rates are converted to model objects before they are paired with the
            // properties.
            val ratesStream = productService.getProductRates(accountNumber, productId)
                    .map { it.toModel() }
            // zipWith pairs the first rates array with the first property map. A rate whose
            // consumerId has no match gets null. With properties {5→p5, 7→p7}, rate 7 gets p7 and
            // rate 9 gets null. The array is changed in place and then returned.
            ratesStream.zipWith(propertiesStream, Func2 { rates: Array<ConsumerProductRates>, properties: Map<Int?, Property> ->
                rates.onEach { rate -> rate.property = properties[rate.consumerId] }; rates })
                    .cache()
                    // cache() replays a failure too, so it is dropped to let the next call retry.
                    .doOnError { cache.clear() }
        }.let { schedulerProvider.run {  it.subscribeOn(io()).observeOn(mainThread()) } }
    }

    override fun clear() {
        cache.clear()
    }
}
