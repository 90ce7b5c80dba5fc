/*
 * Builds a ProductRatesRepository from a ProductService, a CustomerRepository and a scheduler,
 * adding a new ResultCache each time get() runs.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.repository.CustomerRepository;
import nz.co.alvorio.android.repository.ProductRatesRepository;
import nz.co.alvorio.android.services.ProductService;
import nz.co.alvorio.android.util.ResultCache;

public final class ProductRatesRepositoryFactory implements Factory {
    public final javax.inject.Provider<CustomerRepository> customerRepositoryProvider;
    public final javax.inject.Provider<ProductService> productServiceProvider;
    public final javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider;

    /**
     * The constructor takes the service first and the customer repository second, unlike the field
     * order, and the assignments match them by name.
     */
    public ProductRatesRepositoryFactory(javax.inject.Provider<ProductService> productServiceProvider, javax.inject.Provider<CustomerRepository> customerRepositoryProvider, javax.inject.Provider<schedulers.SchedulerProvider> schedulerProvider) {
        this.productServiceProvider = productServiceProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        ProductService service = this.productServiceProvider.get();
        CustomerRepository repository = this.customerRepositoryProvider.get();
        schedulers.SchedulerProvider scheduler = this.schedulerProvider.get();
        // Argument order is service, repository, cache, scheduler. Each call yields a new
        // repository with its own cache.
        return new ProductRatesRepository(service, repository, new ResultCache<>(0), scheduler);
    }
}
