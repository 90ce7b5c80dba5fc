package nz.co.alvorio.android.module;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.repository.CategoriesRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;
import schedulers.SchedulerProvider;

/**
 * Builds a new CategoriesRepository with a fresh cache on each get(). All three dependencies are
 * fetched at that moment.
 */
public final class CategoriesRepositoryProvider implements Y3.b_2 {
  public final Z3.a_2<AppState> appStateProvider;

  public final Z3.a_2<CustomerService> serviceProvider;

  public final Z3.a_2<SchedulerProvider> schedulersProvider;

  public CategoriesRepositoryProvider( Z3.a_2<AppState> appStateProvider, Z3.a_2<CustomerService> serviceProvider, Z3.a_2<SchedulerProvider> schedulersProvider) {
    this.appStateProvider = appStateProvider;
    this.serviceProvider = serviceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public final Object get() {
    AppState appState = this.appStateProvider.get();
    CustomerService service = this.serviceProvider.get();
    SchedulerProvider schedulers = this.schedulersProvider.get();
    // Argument order differs from fetch order: schedulers first, then app state, service and the
    // new cache.
    return new CategoriesRepository(schedulers, appState, service, new ResultCache<>(0));
  }
}
