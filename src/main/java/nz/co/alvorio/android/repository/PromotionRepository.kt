/*
 * Fetches the current promotion once and shares that one fetch with every caller until the
 * repository is cleared or the fetch fails. The service call runs on io, each PromotionDto is
 * mapped to its data, and CachedObservable replays that result to later subscribers.
 */
package nz.co.alvorio.android.repository

import schedulers.SchedulerProvider
import cache.ClearableRepository
import mapping.FunctionMapper
import nz.co.alvorio.android.model.Promotion
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.PromotionDto
import rx.internal.operators.CachedObservable

/**
 * Caches Promotion data, after fetching the first time
 */
class PromotionRepository(private val customerService: CustomerService, private val schedulerProvider: SchedulerProvider) : ClearableRepository {
    /**
     * Null until the first getPromotion call, and again after clear or an error.
     */
    private var cachedPromotion: rx.Observable<Promotion>? = null;

    override fun clear() {
        this.cachedPromotion = null;
    }

    fun getPromotion(): rx.Observable<Promotion> {
        var promotion: rx.Observable<Promotion>? = this.cachedPromotion;
        if (promotion == null) {
            // The ActionWrapper passed to doOnError nulls the field, so the next call builds again.
            promotion = CachedObservable.from(this.customerService.getCurrentPromotion().subscribeOn(this.schedulerProvider.io()).map(FunctionMapper({ dto: PromotionDto -> dto.data }))).observeOn(this.schedulerProvider.ui()).doOnError(ActionWrapper({ _: Any? -> this.cachedPromotion = null }));
            // Storing the chain here makes later calls return the same replaying Observable
            // instead of starting a new request.
            this.cachedPromotion = promotion;
        }

        return promotion;
    }
}
