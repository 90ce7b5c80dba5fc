/*
 * Switches on kind between the "Login" screen tracker and a CustomerRepository built from a
 * CustomerService and a SchedulerProvider. Kind 0 expects an AnalyticsConfig source and a
 * SetFactory provider. Other kinds expect source to be the CustomerService provider and provider
 * to supply the schedulers.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

import nz.co.alvorio.android.repository.CustomerRepository;
import nz.co.alvorio.android.services.CustomerService;
import schedulers.SchedulerProvider;
import analytics.AnalyticsConfig;

public final class LoginSwitchingProvider implements Factory {
  public final Object source;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public LoginSwitchingProvider( Object source, javax.inject.Provider provider, int kind) {
    this.kind = kind;
    this.source = source;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // The set is fetched once and passed in both set positions of forScreen.
        Set set = (Set) ((dagger.internal.SetFactory) this.provider).get();
        return ScreenTrackers.forScreen((AnalyticsConfig) this.source, set, "analyticsServices", "Login", set);
      default:
        // Despite its Object type, source must be a Provider for this kind, or the cast throws.
        CustomerService service = (CustomerService) ((javax.inject.Provider) this.source).get();
        SchedulerProvider schedulers = (SchedulerProvider) this.provider.get();
        // Unlike the repositories in the other switching providers here, CustomerRepository takes
        // no ResultCache; a new repository is built on each call.
        return new CustomerRepository(service, schedulers);
    }
  }
}
