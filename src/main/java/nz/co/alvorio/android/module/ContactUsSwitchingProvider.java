/*
 * Serves two bindings, picked by which constructor ran. The MockServiceModule constructor sets
 * kind 0 and yields a MockCustomerService over a MockDataSource. The two-provider constructor sets
 * kind 1 and yields a ContactUsRepository. The module field changes meaning with kind.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import mockdata.MockDataSource;
import nz.co.alvorio.android.repository.ContactUsRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.mock.MockCustomerService;
import nz.co.alvorio.android.util.ResultCache;
import mocks.MockServiceModule;
import schedulers.SchedulerProvider;

public final class ContactUsSwitchingProvider implements Factory {
  /**
   * Holds the MockServiceModule in kind 0 but the SchedulerProvider provider in kind 1; get()
   * reads it only in kind 1.
   */
  public final Object module;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public ContactUsSwitchingProvider( MockServiceModule module, javax.inject.Provider provider) {
    this.kind = 0;
    this.module = module;
    this.provider = provider;
  }

  public ContactUsSwitchingProvider( javax.inject.Provider provider, javax.inject.Provider schedulerProvider) {
    this.kind = 1;
    this.provider = provider;
    this.module = schedulerProvider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        return new MockCustomerService((MockDataSource) this.provider.get());
      default:
        CustomerService service = (CustomerService) this.provider.get();
        SchedulerProvider schedulers = (SchedulerProvider) ((javax.inject.Provider) this.module).get();
        // Each repository gets a new ResultCache built with 0, so no cache instance is shared
        // between calls.
        return new ContactUsRepository(service, new ResultCache<>(0), schedulers);
    }
  }
}
