package nz.co.alvorio.android.module

import android.content.Context
import mockdata.MockDataLoader
import mocks.MockServiceModule
import nz.co.alvorio.android.repository.LegalRepository
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.mock.MockProductService
import schedulers.SchedulerProvider

// kind 0 builds the app update manager, 1 the mock product service, anything else the legal repository
class ScopedServiceFactory(
    val dependency: Any?,
    val delegateProvider: Z3.a_2<*>,
    val kind: Int,
) : Y3.b_2<Any> {

    /**
     * This constructor always selects kind 2, the legal repository branch, with dependency acting
     * as the scheduler provider.
     */
    constructor(delegateProvider: Z3.a_2<*>, dependency: Z3.a_2<*>) : this(
        kind = 2,
        delegateProvider = delegateProvider,
        dependency = dependency,
    )

    /**
     * Any kind other than 0 or 1 reaches the legal branch, which casts dependency to a provider.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as UtilityModule
            val context = delegateProvider.get() as Context
            // Shared instance is created once, preferring the application context
            val instanceHolder = synchronized(Z2.d_2::class.java) {
                // The check runs inside the lock, so concurrent first calls create only one
                // instance.
                if (Z2.d_2.e == null) {
                    val applicationContext = context.applicationContext
                    // Falls back to the given context when applicationContext is null.
                    Z2.d_2.e = Z2.u_2(Z2.i_2(applicationContext ?: context))
                }
                Z2.d_2.e
            }
            (instanceHolder.a as a3.c_2).zza() as Z2.b_2
        }
        1 -> {
            val dataLoader = delegateProvider.get() as MockDataLoader
            val module = dependency as MockServiceModule
            MockProductService(dataLoader)
        }
        else -> LegalRepository(
            delegateProvider.get() as CustomerService,
            (dependency as Z3.a_2<*>).get() as SchedulerProvider
        )
    }
}
