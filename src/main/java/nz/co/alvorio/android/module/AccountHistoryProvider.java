/*
 * Dagger factory whose kind field picks one of two products for the account history screen. Kind 0
 * reads the current set from a SetFactory and builds a screen tracker labelled "Account history"
 * from an AnalyticsConfig. Any other kind resolves a CustomerService and a SchedulerProvider and
 * builds a ProductsUsedRepository. Nothing is kept between calls, so each get returns a new
 * object.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;
import javax.inject.Provider;
import nz.co.alvorio.android.repository.ProductsUsedRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;
import schedulers.SchedulerProvider;

public final class AccountHistoryProvider
  implements Factory
{
  // 0 builds the analytics session, any other value the products used repository
  public final int kind;
  /**
   * Holds an AnalyticsConfig when kind is 0, or a Provider of CustomerService otherwise. The casts
   * in get rely on this pairing.
   */
  public final Object dependency;
  public final Provider provider;

  public AccountHistoryProvider(Object dependency, Provider provider, int kind)
  {
    this.kind = kind;
    this.dependency = dependency;
    this.provider = provider;
  }

  @Override
  public final Object get()
  {
    switch (kind)
    {
    case 0:
      {
        // Kind 0 needs a SetFactory provider and an AnalyticsConfig dependency.
        Set set = (Set)((SetFactory)provider).get();
        return ScreenTrackers.forScreen((AnalyticsConfig)dependency, set, "analyticsServices", "Account history", set);
      }
    default:
      {
        CustomerService service = (CustomerService)((Provider)dependency).get();
        SchedulerProvider schedulerProvider = (SchedulerProvider)provider.get();
        // Each call creates a new ResultCache, so two repositories from successive calls never
        // share cached results.
        return new ProductsUsedRepository(service, new ResultCache<>(0), schedulerProvider);
      }
    }
  }
}
