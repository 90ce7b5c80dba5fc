/*
 * Dagger factory whose kind picks one of two products. Kind 0 builds a screen tracker labelled
 * "Legal" from an AnalyticsConfig and a SetFactory's current set. Any other kind resolves a
 * CustomerService and a SchedulerProvider and builds a RatesDataRepository. A new object is built
 * on each get call.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;
import javax.inject.Provider;
import nz.co.alvorio.android.repository.RatesDataRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;
import schedulers.SchedulerProvider;

public final class LegalProvider
  implements Factory
{
  // 0 builds the analytics session, any other value the rates data repository
  public final int kind;
  public final Object dependency;
  public final Provider provider;

  public LegalProvider(Object dependency, Provider provider, int kind)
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
        return ScreenTrackers.forScreen((AnalyticsConfig)dependency, set, "analyticsServices", "Legal", set);
      }
    default:
      {
        // This path needs dependency to be a Provider of CustomerService and provider to yield a
        // SchedulerProvider. A fresh ResultCache per call keeps repositories from sharing results.
        CustomerService service = (CustomerService)((Provider)dependency).get();
        SchedulerProvider schedulerProvider = (SchedulerProvider)provider.get();
        return new RatesDataRepository(service, new ResultCache<>(0), schedulerProvider);
      }
    }
  }
}
