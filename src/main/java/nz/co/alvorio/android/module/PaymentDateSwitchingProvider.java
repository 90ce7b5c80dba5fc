/*
 * Selects by constructor between a CategoriesInteractor and a PaymentDateRepository. The holder
 * constructor sets kind 0, where provider supplies a CategoriesRepository. The two-provider
 * constructor sets kind 1, where provider supplies a CustomerService and delegate the
 * SchedulerProvider.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.interactor.CategoriesInteractor;
import nz.co.alvorio.android.repository.CategoriesRepository;
import nz.co.alvorio.android.repository.PaymentDateRepository;
import nz.co.alvorio.android.services.CustomerService;
import schedulers.SchedulerProvider;

public final class PaymentDateSwitchingProvider implements Factory {
  /**
   * Holds the DailyUsageFragmentsHolder in kind 0 and a scheduler Provider in kind 1; get() casts
   * it only in kind 1.
   */
  public final Object delegate;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public PaymentDateSwitchingProvider( DailyUsageFragmentsHolder holder, javax.inject.Provider provider) {
    this.kind = 0;
    this.delegate = holder;
    this.provider = provider;
  }

  public PaymentDateSwitchingProvider( javax.inject.Provider provider, javax.inject.Provider delegate) {
    this.kind = 1;
    this.provider = provider;
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 builds a new interactor per call from whatever CategoriesRepository the provider
        // returns.
        return new CategoriesInteractor((CategoriesRepository)this.provider.get());
      default:
        // The service is read before the schedulers, and each call makes a new repository.
        return new PaymentDateRepository((CustomerService) this.provider.get(), (SchedulerProvider) ((javax.inject.Provider) this.delegate).get());
    }
  }
}
