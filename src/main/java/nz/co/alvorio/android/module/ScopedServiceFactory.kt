/*
 * Serves three bindings from one Dagger Factory class, chosen by kind. get() casts the untyped
 * provider and dependency to what the chosen branch needs and returns the built object as Any. The
 * secondary constructor fixes kind to 2 for the LegalRepository case, where dependency is itself a
 * Provider.
 */
package nz.co.alvorio.android.module

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.internal.Factory
import javax.inject.Provider
import mockdata.MockDataSource
import mocks.MockServiceModule
import nz.co.alvorio.android.repository.LegalRepository
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.mock.MockProductService
import schedulers.SchedulerProvider

// kind 0 builds the app update manager, 1 the mock product service, anything else the legal repository
class ScopedServiceFactory(
    val dependency: Any?,
    val delegateProvider: Provider<*>,
    val kind: Int,
) : Factory<Any> {

    /**
     * Any kind other than 0 or 1 falls to the else branch, so 2 here selects LegalRepository.
     */
    constructor(delegateProvider: Provider<*>, dependency: Provider<*>) : this(
        kind = 2,
        delegateProvider = delegateProvider,
        dependency = dependency,
    )

    /**
     * Each call builds a new object. A cast that does not fit the chosen kind throws
     * ClassCastException when get() runs, not at construction.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as UtilityModule
            val context = delegateProvider.get() as Context
            // Only the Context feeds the returned object.
            playstore.PlayStoreUpdateHost.create(context)
        }
        1 -> {
            val dataLoader = delegateProvider.get() as MockDataSource
            val module = dependency as MockServiceModule
            // Only the data source is passed to the service.
            MockProductService(dataLoader)
        }
        else -> LegalRepository(
            delegateProvider.get() as CustomerService,
            (dependency as Provider<*>).get() as SchedulerProvider
        )
    }
}
