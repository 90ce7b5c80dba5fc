package nz.co.alvorio.android.repository

import cache.ClearableRepository
import schedulers.SchedulerProvider
import nz.co.alvorio.android.model.LegalLink
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.LegalDto
import rx.internal.operators.CachedObservable

/**
 * Caches Legal links, after fetching the first time
 */
class LegalRepository(private val customerService: CustomerService, private val schedulerProvider: SchedulerProvider) : ClearableRepository {
    /**
     * Null until the first call, after clear(), or after the action passed to doOnError runs.
     */
    internal var cachedLinks: rx.Observable<List<LegalLink>>? = null;

    override fun clear() {
        this.cachedLinks = null;
    }

    /**
     * Reuses the stored stream while one exists; otherwise builds one and stores it before
     * returning it.
     */
    fun getLegalLinks(): rx.Observable<List<LegalLink>> {
        var links = this.cachedLinks;
        if (links == null) {
            // The action handed to doOnError resets the field, so a later call builds a fresh stream.
            val stream: rx.Observable<List<LegalLink>> = CachedObservable.from(this.customerService.getLegalLinks().subscribeOn(this.schedulerProvider.io()).map { dto: LegalDto -> dto.data }).observeOn(this.schedulerProvider.ui()).doOnError(ActionAdapter(0, { _: Any? -> this.cachedLinks = null }));
            this.cachedLinks = stream;
            links = stream;
        }

        return links;
    }
}

// Drops the cached stream so that the next request goes to the network again
internal class CachedNetworkStreamErrorHandler(private val repository: LegalRepository) : (Throwable) -> Unit {

    /**
     * The throwable is ignored; resetting the field is the only effect.
     */
    override fun invoke(throwable: Throwable) {
        repository.cachedLinks = null
    }
}
