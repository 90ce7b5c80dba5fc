/*
 * Creates a ProductsRepository on each get() call from a ProductService, the AppState and a
 * scheduler, together with a cache that no other instance shares.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.repository.ProductsRepository;
import nz.co.alvorio.android.services.ProductService;
import nz.co.alvorio.android.util.ResultCache;

public final class ProductsRepositoryFactory implements Factory {
    public final javax.inject.Provider<AppState> appStateProvider;
    public final javax.inject.Provider<ProductService> productServiceProvider;
    public final javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider;

    /**
     * Parameters arrive as service, state, scheduler, while the fields are declared as state,
     * service, scheduler.
     */
    public ProductsRepositoryFactory(javax.inject.Provider<ProductService> productServiceProvider, javax.inject.Provider<AppState> appStateProvider, javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider) {
        this.productServiceProvider = productServiceProvider;
        this.appStateProvider = appStateProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        ProductService service = this.productServiceProvider.get();
        AppState appState = this.appStateProvider.get();
        schedulers.SchedulerProvider scheduler = this.schedulerProvider.get();
        // Providers are read before construction, so if one throws, no repository is built. The
        // cache sits third, ahead of the scheduler.
        return new ProductsRepository(service, appState, new ResultCache<>(0), scheduler);
    }
}
