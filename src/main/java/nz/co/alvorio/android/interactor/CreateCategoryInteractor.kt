/*
 * Creates an annotation category on the server for one consumer and emits the category taken from
 * the response data.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.services.CustomerService
import rx.Observable
import schedulers.SchedulerProvider

/** Posts a new, visible annotation category for a consumer; its icon is named after it. */
class CreateCategoryInteractor(private val service: CustomerService, private val schedulers: SchedulerProvider) {
    /**
     * The name is lowercased without regard to device locale and sent as the third argument, with
     * true as the fourth. Example: "Heat Pump" also goes as "heat pump". The call runs on io and
     * results arrive on the main thread.
     */
    fun create(consumerId: Int, name: String): Observable<Category> =
        service.createAnnotationCategory(consumerId, name, name.lowercase(), true)
            .map { it.data.category }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
}
