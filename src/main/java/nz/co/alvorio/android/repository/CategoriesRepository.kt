/*
 * Serves a consumer's annotation categories from a per-consumer result cache, filling it from
 * CustomerService and copying each delivered list into AppState, and also deletes categories
 * without caching. The fetch runs on the io scheduler. Its mapped result is shared with later
 * subscribers through cache() and delivered on the main thread. Any error clears the cache so the
 * next call requests again.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

class CategoriesRepository(
    private val schedulerProvider: SchedulerProvider,
    private val state: AppState,
    private val customerService: CustomerService,
    private val categoryCache: ResultCache<Int, List<Category>>
) : ClearableRepository {

    fun getCategories(consumerId: Int, forceUpdate: Boolean): Observable<List<Category>> {
        // Clearing first means the lookup below finds no stored stream, so the factory builds a
        // new request.
        if (forceUpdate) {
            clear()
        }

        return categoryCache.get(consumerId) {
            customerService.getAnnotationCategories(consumerId)
                .subscribeOn(schedulerProvider.io())
                .map(CategoriesResultMapper())
                .cache()
                .observeOn(schedulerProvider.mainThread())
                .doOnError {
                    clear()
                }
                .doOnNext { categoryList ->
                    // Every consumer needs an "EV" category; create it when it is missing
                    if (categoryList.none { it.name == "EV" && it.iconName == "ev" }) {
                        // If this create call fails, the empty error handler ignores the failure.
                        // If it succeeds, the cache is cleared so the next getCategories fetches a
                        // list that includes the new category.
                        customerService.createAnnotationCategory(consumerId, "EV", "ev", true)
                            .subscribe({
                                clear()
                                state.categories.put(consumerId, categoryList)
                            }, { })
                    }
                    // This put runs for every emitted list, whether or not EV was missing. Because
                    // doOnNext sits after cache(), it runs again for every subscriber.
                    state.categories.put(consumerId, categoryList)
                }
        }
    }

    override fun clear() = categoryCache.clear()

    fun deleteCategory(consumerId: Int, categoryId: Int): Observable<Category> {
        return customerService
            .deleteAnnotationCategory(consumerId, categoryId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map(CategoryResultMapper())
    }
}
