/*
 * Dagger factory that builds a new NotificationSettingsInteractor on each get call. It uses a
 * CustomerService and a SchedulerProvider, both pulled from their providers at that moment.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.interactor.NotificationSettingsInteractor;
import nz.co.alvorio.android.services.CustomerService;
import schedulers.SchedulerProvider;

public final class CustomerInteractorProvider
  implements Factory
{
  public final HomeActivityHolder module;
  public final Provider<CustomerService> customerService;
  /**
   * Supplies the SchedulerProvider that becomes the interactor's second
   * argument.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  public CustomerInteractorProvider(HomeActivityHolder module, Provider<CustomerService> customerService, Provider<SchedulerProvider> schedulerProvider)
  {
    this.module = module;
    this.customerService = customerService;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public final Object get()
  {
    // The service is resolved before the scheduler provider. Because both come from injected
    // providers, the providers' scopes decide whether successive interactors share the same
    // instances.
    CustomerService service = this.customerService.get();
    SchedulerProvider schedulerProvider = this.schedulerProvider.get();
    return new NotificationSettingsInteractor(service, schedulerProvider);
  }
}
