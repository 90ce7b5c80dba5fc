/*
 * Builds a fresh CategoriesRepository on each get(). It pulls the app state, customer service and
 * scheduler provider from their providers and gives the repository its own new ResultCache.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.repository.CategoriesRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;
import schedulers.SchedulerProvider;

public final class CategoriesRepositoryProvider implements Factory {
  public final javax.inject.Provider<AppState> appStateProvider;

  public final javax.inject.Provider<CustomerService> serviceProvider;

  public final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  public CategoriesRepositoryProvider( javax.inject.Provider<AppState> appStateProvider, javax.inject.Provider<CustomerService> serviceProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    this.appStateProvider = appStateProvider;
    this.serviceProvider = serviceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public final Object get() {
    // All three dependencies are fetched before construction; the constructor takes them as
    // schedulers, appState, service, which differs from the fetch order.
    AppState appState = this.appStateProvider.get();
    CustomerService service = this.serviceProvider.get();
    SchedulerProvider schedulers = this.schedulersProvider.get();
    // The ResultCache is created per call with argument 0, so repositories from separate get()
    // calls do not share a cache instance.
    return new CategoriesRepository(schedulers, appState, service, new ResultCache<>(0));
  }
}
