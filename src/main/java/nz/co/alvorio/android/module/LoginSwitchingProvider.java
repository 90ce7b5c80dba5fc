package nz.co.alvorio.android.module;

import java.util.Set;

import nz.co.alvorio.android.repository.CustomerRepository;
import nz.co.alvorio.android.services.CustomerService;
import schedulers.SchedulerProvider;
import tracking.AnalyticsConfig;

/**
 * kind 0 gives the "Login" analytics entry. Other kinds give a CustomerRepository, which gets no
 * ResultCache here.
 */
public final class LoginSwitchingProvider implements Y3.b_2 {
  public final Object source;

  public final Z3.a_2 provider;

  // Selects which binding get() provides.
  public final int kind;

  public LoginSwitchingProvider( Object source, Z3.a_2 provider, int kind) {
    this.kind = kind;
    this.source = source;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        Set set = (Set) ((Y3.d_2) this.provider).get();
        return com.google.android.exoplayer2.A_2.a((AnalyticsConfig) this.source, set, "analyticsServices", "Login", set);
      default:
        // Despite its Object type, source must be a Z3.a_2 for this kind, or the cast throws.
        CustomerService service = (CustomerService) ((Z3.a_2) this.source).get();
        SchedulerProvider schedulers = (SchedulerProvider) this.provider.get();
        return new CustomerRepository(service, schedulers);
    }
  }
}
