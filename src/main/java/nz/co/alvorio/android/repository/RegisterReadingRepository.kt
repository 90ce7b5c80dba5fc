/*
 * Keeps a ResultCache of register reading lists keyed by String. As a ClearableRepository, it
 * empties that cache when clear is called.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import schedulers.SchedulerProvider
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.RegisterReading
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.util.ResultCache

class RegisterReadingRepository(private val schedulerProvider: SchedulerProvider, state: AppState, private val customerService: CustomerService, private val cache: ResultCache<String, List<RegisterReading>>) : ClearableRepository {
    override fun clear() {
        this.cache.clear();
    }
}
