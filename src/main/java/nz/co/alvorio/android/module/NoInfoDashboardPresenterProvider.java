/*
 * Dagger factory that builds a NoInfoDashboardPresenter for the host held by a HostModule. On
 * every get call it resolves a Context, an EventBus, the AppState and an AnalyticsTracker from
 * their providers.
 */
package nz.co.alvorio.android.module;

import android.content.Context;

import dagger.internal.Factory;
import hosting.HostModule;
import javax.inject.Provider;
import noinfo.NoInfoDashboardPresenter;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity;
import org.greenrobot.eventbus.EventBus;
import analytics.AnalyticsTracker;

public final class NoInfoDashboardPresenterProvider
  implements Factory
{
  public final Provider<Context> contextProvider;
  public final HostModule module;
  public final Provider<AppState> coreProvider;
  public final Provider<AnalyticsTracker> trackerProvider;
  public final Provider<EventBus> settingsProvider;

  public NoInfoDashboardPresenterProvider(HostModule module, Provider<Context> contextProvider, Provider<EventBus> settingsProvider, Provider<AppState> coreProvider, Provider<AnalyticsTracker> trackerProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.coreProvider = coreProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final Object get()
  {
    Context context = contextProvider.get();
    EventBus appSettings = settingsProvider.get();
    AppState appState = coreProvider.get();
    AnalyticsTracker analyticsTracker = trackerProvider.get();
    // The module's host must be a NoInfoDashboardActivity, or the cast throws ClassCastException.
    // The presenter takes the host first, then context, event bus, app state and tracker, which
    // differs from this factory's own constructor order.
    return new NoInfoDashboardPresenter((NoInfoDashboardActivity)module.host, context, appSettings, appState, analyticsTracker);
  }
}
