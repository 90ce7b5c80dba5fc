/*
 * Two bindings share this Factory, picked by constructor. The MockServiceModule constructor sets
 * kind 0 and returns a MockMeterReadingService over a MockDataSource. The two-provider constructor
 * sets kind 1 and returns a GetNotificationPreferenceRepository.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import mockdata.MockDataSource;
import mocks.MockServiceModule;
import nz.co.alvorio.android.repository.GetNotificationPreferenceRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.mock.MockMeterReadingService;
import schedulers.SchedulerProvider;

public final class MeterReadingSwitchingProvider implements Factory {
  public final Object module;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public MeterReadingSwitchingProvider( MockServiceModule module, javax.inject.Provider provider) {
    this.kind = 0;
    this.module = module;
    this.provider = provider;
  }

  /**
   * Kind 1 stores the scheduler provider in module; get() casts it back to a Provider, so a wrong
   * argument fails at get() time, not here.
   */
  public MeterReadingSwitchingProvider( javax.inject.Provider provider, javax.inject.Provider schedulerProvider) {
    this.kind = 1;
    this.provider = provider;
    this.module = schedulerProvider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        return new MockMeterReadingService((MockDataSource) this.provider.get());
      default:
        // The provider is read as a CustomerService before the scheduler is fetched, and each call
        // builds a new repository.
        return new GetNotificationPreferenceRepository((CustomerService) this.provider.get(), (SchedulerProvider) ((javax.inject.Provider) this.module).get());
    }
  }
}
