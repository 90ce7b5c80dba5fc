/*
 * Builds an AccountReviewsRepository on each get() call. It reads a CustomerService, the AppState
 * and a SchedulerProvider from their providers and adds a fresh ResultCache.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.repository.AccountReviewsRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;

public final class AccountReviewsRepositoryFactory implements Factory {
    public final javax.inject.Provider<AppState> appStateProvider;
    public final javax.inject.Provider<CustomerService> customerServiceProvider;
    public final javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider;

    /**
     * Parameters arrive as service, state, scheduler, which is not the field order, and the
     * assignments pair them by name.
     */
    public AccountReviewsRepositoryFactory(javax.inject.Provider<CustomerService> customerServiceProvider, javax.inject.Provider<AppState> appStateProvider, javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider) {
        this.customerServiceProvider = customerServiceProvider;
        this.appStateProvider = appStateProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        CustomerService service = this.customerServiceProvider.get();
        AppState appState = this.appStateProvider.get();
        schedulers.SchedulerProvider scheduler = this.schedulerProvider.get();
        // The constructor takes the scheduler first and the service third, the reverse of the
        // fetch order. A new ResultCache is made on every call, so two repositories built here
        // never share a cache.
        return new AccountReviewsRepository(scheduler, appState, service, new ResultCache<>(0));
    }
}
