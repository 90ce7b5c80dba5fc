/*
 * Assembles a CustomerRepository from an InitialSetupManager, a CustomerService and a
 * SchedulerProvider. Each one is read from its provider at the moment get() runs.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.repository.CustomerRepository;
import nz.co.alvorio.android.services.CustomerService;

public final class CustomerRepositoryFactory implements Factory {
    public final javax.inject.Provider<nz.co.alvorio.android.core.InitialSetupManager> initialSetupManagerProvider;
    public final javax.inject.Provider<CustomerService> customerServiceProvider;
    public final javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider;

    public CustomerRepositoryFactory(javax.inject.Provider<nz.co.alvorio.android.core.InitialSetupManager> initialSetupManagerProvider, javax.inject.Provider<CustomerService> customerServiceProvider, javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider) {
        this.initialSetupManagerProvider = initialSetupManagerProvider;
        this.customerServiceProvider = customerServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Arguments are fetched and passed in field order, and each call creates a new repository.
        // If a provider throws, the constructor never runs.
        return new CustomerRepository(
                this.initialSetupManagerProvider.get(),
                this.customerServiceProvider.get(),
                this.schedulerProvider.get());
    }
}
