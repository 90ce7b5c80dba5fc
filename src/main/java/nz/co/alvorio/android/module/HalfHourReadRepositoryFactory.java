package nz.co.alvorio.android.module;

import nz.co.alvorio.android.repository.HalfHourReadRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultsCache;

/**
 * Builds a half-hour read repository with its own new cache. No cache is shared between instances.
 */
public final class HalfHourReadRepositoryFactory implements di.Factory {
    public final inject.Provider2<CustomerService> customerServiceProvider;
    public final inject.Provider2<schedulers.SchedulerProvider> schedulerProvider;

    public HalfHourReadRepositoryFactory(inject.Provider2<CustomerService> customerServiceProvider, inject.Provider2<schedulers.SchedulerProvider> schedulerProvider) {
        this.customerServiceProvider = customerServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        CustomerService service = this.customerServiceProvider.get();
        schedulers.SchedulerProvider scheduler = this.schedulerProvider.get();
        // The bound method reference captures this service instance now. A null service throws
        // NullPointerException here, not on first use.
        return new HalfHourReadRepository(service::getHalfHourUsage, new ResultsCache<>(0), scheduler);
    }
}
