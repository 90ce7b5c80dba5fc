/*
 * Dagger factory whose constructor overload fixes kind. The two-provider form sets kind to 1 and
 * builds a DailyUsageRepository. The form taking a DailyUsageFragmentsHolder sets kind to 0 and
 * builds an AccountStateInteractor. Both paths resolve primary, then secondary, on every get call.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.interactor.AccountStateInteractor;
import nz.co.alvorio.android.repository.DailyUsageRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.ResultCache;
import schedulers.SchedulerProvider;

public final class DailyUsageProvider
  implements Factory
{
  // 0 builds the account state interactor, any other value the daily usage repository
  public final int kind;
  public final Provider primary;
  public final Provider secondary;

  public DailyUsageProvider(Provider primary, Provider secondary)
  {
    kind = 1;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final Object get()
  {
    switch (kind)
    {
    case 0:
      {
        // Kind 0 expects primary to yield an AppState and secondary a SchedulerProvider. A
        // mismatched provider fails here with ClassCastException.
        AppState appState = (AppState)primary.get();
        SchedulerProvider schedulerProvider = (SchedulerProvider)secondary.get();
        return new AccountStateInteractor(appState, schedulerProvider);
      }
    default:
      {
        // Here primary must yield a CustomerService. Each repository gets its own new ResultCache,
        // so none share cached results.
        CustomerService service = (CustomerService)primary.get();
        SchedulerProvider schedulerProvider = (SchedulerProvider)secondary.get();
        return new DailyUsageRepository(service, new ResultCache<>(0), schedulerProvider);
      }
    }
  }

  public DailyUsageProvider(DailyUsageFragmentsHolder holder, Provider primary, Provider secondary)
  {
    kind = 0;
    this.primary = primary;
    this.secondary = secondary;
  }
}
