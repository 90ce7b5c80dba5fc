package nz.co.alvorio.android.module;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.repository.ProductsRepository;
import nz.co.alvorio.android.services.ProductService;
import nz.co.alvorio.android.util.ResultsCache;

/**
 * Builds a new ProductsRepository with its own cache on every call. It takes service, state,
 * cache, scheduler in that order.
 */
public final class ProductsRepositoryFactory implements di.Factory {
    public final inject.Provider2<AppState> appStateProvider;
    public final inject.Provider2<ProductService> productServiceProvider;
    public final inject.Provider2<schedulers.SchedulerProvider> schedulerProvider;

    public ProductsRepositoryFactory(inject.Provider2<ProductService> productServiceProvider, inject.Provider2<AppState> appStateProvider, inject.Provider2<schedulers.SchedulerProvider> schedulerProvider) {
        this.productServiceProvider = productServiceProvider;
        this.appStateProvider = appStateProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        ProductService service = this.productServiceProvider.get();
        AppState appState = this.appStateProvider.get();
        schedulers.SchedulerProvider scheduler = this.schedulerProvider.get();
        return new ProductsRepository(service, appState, new ResultsCache<>(0), scheduler);
    }
}
