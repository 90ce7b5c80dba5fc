/*
 * Switches on kind between the "Home" screen tracker and a SummaryRepository; the types that
 * source and provider must hold depend on kind.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

import nz.co.alvorio.android.repository.SummaryRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;
import schedulers.SchedulerProvider;
import analytics.AnalyticsConfig;

public final class HomeSwitchingProvider implements Factory {
  public final Object source;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public HomeSwitchingProvider( Object source, javax.inject.Provider provider, int kind) {
    this.kind = kind;
    this.source = source;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 casts provider to SetFactory and source to AnalyticsConfig, and the one fetched
        // set fills both set arguments.
        Set set = (Set) ((dagger.internal.SetFactory) this.provider).get();
        return ScreenTrackers.forScreen((AnalyticsConfig) this.source, set, "analyticsServices", "Home", set);
      default:
        // Other kinds treat source as the CustomerService provider and provider as the source of
        // the SchedulerProvider.
        CustomerService service = (CustomerService) ((javax.inject.Provider) this.source).get();
        SchedulerProvider schedulers = (SchedulerProvider) this.provider.get();
        // Each repository gets a new ResultCache built with 0, so repeated get() calls do not
        // share a cache instance.
        return new SummaryRepository(service, new ResultCache<>(0), schedulers);
    }
  }
}
