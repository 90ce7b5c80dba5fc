/*
 * Makes a HalfHourReadRepository that reads half-hour usage through a function bound to the
 * CustomerService. Each call also supplies a fresh ResultCache and a scheduler.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.repository.HalfHourReadRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;

public final class HalfHourReadRepositoryFactory implements Factory {
    public final javax.inject.Provider<CustomerService> customerServiceProvider;
    public final javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider;

    public HalfHourReadRepositoryFactory(javax.inject.Provider<CustomerService> customerServiceProvider, javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider) {
        this.customerServiceProvider = customerServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        CustomerService service = this.customerServiceProvider.get();
        schedulers.SchedulerProvider scheduler = this.schedulerProvider.get();
        // service::getHalfHourUsage captures this particular service instance. The repository
        // keeps using it even if the provider later yields a different one.
        return new HalfHourReadRepository(service::getHalfHourUsage, new ResultCache<>(0), scheduler);
    }
}
