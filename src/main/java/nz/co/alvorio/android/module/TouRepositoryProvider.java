package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import monitoring.MonitorSettings;
import monitoring.StateMonitor;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.repository.CachingTouRepository;
import nz.co.alvorio.android.repository.CacheRepository;
import crashreporting.CrashReporter;

/**
 * The constructor overload fixes kind. The two-provider form builds a StateMonitor; the
 * RepositoryProvider form builds a CachingTouRepository.
 */
public final class TouRepositoryProvider
  implements Factory
{
  // 0 builds the state monitor, any other value the caching TOU repository
  public final int kind;
  public final Provider primary;
  public final Provider secondary;

  public TouRepositoryProvider(Provider primary, Provider secondary)
  {
    kind = 0;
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
        // Kind 0 needs primary to yield AppState and secondary a CrashReporter. Each call creates
        // new MonitorSettings.
        AppState appState = (AppState)primary.get();
        CrashReporter crashReporter = (CrashReporter)secondary.get();
        return new StateMonitor(appState, new MonitorSettings(), crashReporter);
      }
    default:
      {
        // Valid only with the RepositoryProvider overload, because secondary is cast back to that
        // type.
        CacheRepository touStore = (CacheRepository)((RepositoryProvider)secondary).get();
        tou.TouRepository touClient = (tou.TouRepository)primary.get();
        return new CachingTouRepository(touClient, touStore);
      }
    }
  }

  public TouRepositoryProvider(RepositoryProvider touStoreProvider, Provider primary)
  {
    kind = 1;
    secondary = touStoreProvider;
    this.primary = primary;
  }
}
