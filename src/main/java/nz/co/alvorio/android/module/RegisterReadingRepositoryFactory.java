/*
 * Exposes RegisterReadingRepository to the dependency graph. Each get builds a repository with its
 * own new ResultCache, so no two repositories from this factory share a cache.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.repository.RegisterReadingRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;

/**
 * Builds a RegisterReadingRepository with its own new cache on every call.
 */
public final class RegisterReadingRepositoryFactory implements Factory {
    public final javax.inject.Provider<AppState> appStateProvider;
    public final javax.inject.Provider<CustomerService> customerServiceProvider;
    public final javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider;

    /**
     * The constructor order is service, app state, scheduler, which differs from the field
     * declaration order. Positional callers must match this order.
     */
    public RegisterReadingRepositoryFactory(javax.inject.Provider<CustomerService> customerServiceProvider, javax.inject.Provider<AppState> appStateProvider, javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider) {
        this.customerServiceProvider = customerServiceProvider;
        this.appStateProvider = appStateProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // All three providers are resolved again on every call, before the repository is built.
        CustomerService service = this.customerServiceProvider.get();
        AppState appState = this.appStateProvider.get();
        schedulers.SchedulerProvider scheduler = this.schedulerProvider.get();
        // The order is scheduler, state, service, cache. It does not match the order the providers
        // are resolved in.
        return new RegisterReadingRepository(scheduler, appState, service, new ResultCache<>(0));
    }
}
