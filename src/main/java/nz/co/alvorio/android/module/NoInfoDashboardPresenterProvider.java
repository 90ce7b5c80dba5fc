package nz.co.alvorio.android.module;

import android.content.Context;

import dagger.internal.Factory;
import hosting.HostModule;
import javax.inject.Provider;
import noinfo.NoInfoDashboardPresenter;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity;
import settings.AppSettings;
import analytics.AnalyticsTracker;

public final class NoInfoDashboardPresenterProvider
  implements Factory
{
  public final Provider<Context> contextProvider;
  public final HostModule module;
  public final Provider<AppState> coreProvider;
  /**
   * Despite the name, this supplies the AnalyticsTracker.
   */
  public final Provider<AnalyticsTracker> sessionProvider;
  /**
   * Despite the name, this supplies AppSettings and is filled from the constructor's second
   * provider.
   */
  public final Provider<AppSettings> trackerProvider;

  public NoInfoDashboardPresenterProvider(HostModule module, Provider<Context> contextProvider, Provider<AppSettings> trackerProvider, Provider<AppState> coreProvider, Provider<AnalyticsTracker> sessionProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.coreProvider = coreProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object get()
  {
    // All four providers are resolved on each get, so every call builds a new presenter.
    Context context = contextProvider.get();
    AppSettings appSettings = trackerProvider.get();
    AppState appState = coreProvider.get();
    AnalyticsTracker analyticsTracker = sessionProvider.get();
    HostModule hostModule = module;
    // The host must be a NoInfoDashboardActivity, otherwise this cast throws ClassCastException.
    return new NoInfoDashboardPresenter((NoInfoDashboardActivity)hostModule.host, context, appSettings, appState, analyticsTracker);
  }
}
