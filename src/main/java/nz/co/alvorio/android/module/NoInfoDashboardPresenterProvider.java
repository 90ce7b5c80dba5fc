package nz.co.alvorio.android.module;

import android.content.Context;

import di.InstanceFactory;
import hosting.HostModule;
import inject.InstanceProvider;
import noinfo.NoInfoDashboardPresenter;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity;
import settings.AppSettings;
import tracking.AnalyticsTracker;

public final class NoInfoDashboardPresenterProvider
  implements InstanceFactory
{
  public final InstanceProvider<Context> contextProvider;
  public final HostModule module;
  public final InstanceProvider<AppState> coreProvider;
  /**
   * Despite the name, this supplies the AnalyticsTracker.
   */
  public final InstanceProvider<AnalyticsTracker> sessionProvider;
  /**
   * Despite the name, this supplies AppSettings and is filled from the constructor's second
   * provider.
   */
  public final InstanceProvider<AppSettings> trackerProvider;

  public NoInfoDashboardPresenterProvider(HostModule paramHostModule, InstanceProvider<Context> paramProvider, InstanceProvider<AppSettings> paramProvider1, InstanceProvider<AppState> paramProvider2, InstanceProvider<AnalyticsTracker> paramProvider3)
  {
    module = paramHostModule;
    contextProvider = paramProvider;
    trackerProvider = paramProvider1;
    coreProvider = paramProvider2;
    sessionProvider = paramProvider3;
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
