package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.repository.CustomerRepository;
import nz.co.alvorio.android.services.CustomerService;

/**
 * Creates a new CustomerRepository on every call. Any sharing has to be arranged by whoever wraps
 * this factory.
 */
public final class CustomerRepositoryFactory implements Factory {
    public final javax.inject.Provider<nz.co.alvorio.android.core.InitialSetupManager> initialSetupManagerProvider;
    /**
     * Despite its name, this provider supplies the CustomerService handed to the repository.
     */
    public final javax.inject.Provider<CustomerService> resultsCacheProvider;
    public final javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider;

    public CustomerRepositoryFactory(javax.inject.Provider<nz.co.alvorio.android.core.InitialSetupManager> initialSetupManagerProvider, javax.inject.Provider<CustomerService> resultsCacheProvider, javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider) {
        this.initialSetupManagerProvider = initialSetupManagerProvider;
        this.resultsCacheProvider = resultsCacheProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        return new CustomerRepository(
                this.initialSetupManagerProvider.get(),
                this.resultsCacheProvider.get(),
                this.schedulerProvider.get());
    }
}
