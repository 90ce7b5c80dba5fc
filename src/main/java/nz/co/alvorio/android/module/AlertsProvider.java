/*
 * Dagger factory whose kind field chooses its product. Kind 0 turns a SetFactory's current set and
 * an AnalyticsConfig into a screen tracker labelled "Alerts". Any other kind resolves a
 * CustomerService and a SchedulerProvider and builds a PromotionRepository. Every get call builds
 * a fresh object.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;
import javax.inject.Provider;
import nz.co.alvorio.android.repository.PromotionRepository;
import nz.co.alvorio.android.services.CustomerService;
import schedulers.SchedulerProvider;

public final class AlertsProvider
  implements Factory
{
  // 0 builds the analytics session, any other value the promotion repository
  public final int kind;
  public final Object dependency;
  public final Provider provider;

  public AlertsProvider(Object dependency, Provider provider, int kind)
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
        return ScreenTrackers.forScreen((AnalyticsConfig)dependency, set, "analyticsServices", "Alerts", set);
      }
    default:
      {
        // On this path, dependency must be a Provider yielding a CustomerService and provider must
        // yield a SchedulerProvider; a mismatched pairing throws ClassCastException here.
        CustomerService service = (CustomerService)((Provider)dependency).get();
        SchedulerProvider schedulerProvider = (SchedulerProvider)provider.get();
        return new PromotionRepository(service, schedulerProvider);
      }
    }
  }
}
