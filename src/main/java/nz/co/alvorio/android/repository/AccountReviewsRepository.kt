/*
 * Serves reviews through a result cache keyed by account number. cache() shares one network result
 * among all subscribers, and each result is copied onto the matching account in the app state.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

/** The account's reviews, fetched once per account number and handed to the account in the app state. */
class AccountReviewsRepository(
    private val schedulerProvider: SchedulerProvider,
    private val appState: AppState,
    private val customerService: CustomerService,
    private val cache: ResultCache<String?, List<Any>>
) : ClearableRepository {

    fun getAccountReviews(accountNumber: String?): Observable<List<Any>> = cache.get(accountNumber) {
        // Here it is the account number. The doOnNext below also uses it, and stores nothing when
        // there is no customer or no matching account.
        customerService.getAccountReviews(it)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnNext { reviews -> appState.customer?.getAccount(it)?.accountReviews = reviews }
            .cache()
            // cache() replays a failure too, so it is dropped to let the next call retry.
            .doOnError { cache.clear() }
    }

    /**
     * Empties the whole cache, so the next call for any account fetches again.
     */
    override fun clear() = cache.clear()
}
