/*
 * Switches on kind between the "Change Payment Date" screen tracker and a HalfHourReadRepository.
 * In kind 0, source is an AnalyticsConfig and provider a SetFactory. In other kinds, source is a
 * Provider of CustomerService and provider supplies the SchedulerProvider, so both fields change
 * type with kind.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

import nz.co.alvorio.android.repository.HalfHourReadRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;
import schedulers.SchedulerProvider;
import analytics.AnalyticsConfig;

public final class HalfHourSwitchingProvider implements Factory {
  public final Object source;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public HalfHourSwitchingProvider( Object source, javax.inject.Provider provider, int kind) {
    this.kind = kind;
    this.source = source;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // For kind 0, provider must be a SetFactory, or this cast throws ClassCastException.
        Set set = (Set) ((dagger.internal.SetFactory) this.provider).get();
        return ScreenTrackers.forScreen((AnalyticsConfig) this.source, set, "analyticsServices", "Change Payment Date", set);
      default:
        // Here source, not provider, carries the service provider; swapping the two at
        // construction causes a ClassCastException.
        CustomerService service = (CustomerService) ((javax.inject.Provider) this.source).get();
        SchedulerProvider schedulers = (SchedulerProvider) this.provider.get();
        // The repository receives only the getSolarHalfHourUsage method reference bound to this
        // service, plus a new ResultCache built with 0, so each get() has its own cache.
        return new HalfHourReadRepository(service::getSolarHalfHourUsage, new ResultCache<>(0), schedulers);
    }
  }
}
