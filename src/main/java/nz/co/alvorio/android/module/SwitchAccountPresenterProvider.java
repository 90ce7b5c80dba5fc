/*
 * Dagger factory whose kind picks its product. Kind 0 builds a screen tracker labelled "Powerpack
 * detail", and any other kind builds a SwitchAccountPresenter. The same two fields hold different
 * types depending on kind, so whoever constructs this must pair them to match.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;
import fragments.FragmentModule;
import javax.inject.Provider;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.presenter.SwitchAccountPresenter;
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountFragment;

public final class SwitchAccountPresenterProvider
  implements Factory
{
  // 0 builds the analytics session, any other value the switch account presenter
  public final int kind;
  public final Object dependency;
  public final Provider provider;

  public SwitchAccountPresenterProvider(Object dependency, Provider provider, int kind)
  {
    this.kind = kind;
    this.dependency = dependency;
    this.provider = provider;
  }

  @Override
  public final Object get()
  {
    switch (kind)
    {
    case 0:
      {
        // Kind 0 needs provider to be a SetFactory and dependency an AnalyticsConfig.
        Set set = (Set)((SetFactory)provider).get();
        return ScreenTrackers.forScreen((AnalyticsConfig)dependency, set, "analyticsServices", "Powerpack detail", set);
      }
    default:
      {
        // This path needs provider to yield an AppState and dependency to be a FragmentModule
        // whose fragment is a SwitchAccountFragment; either mismatch throws ClassCastException.
        AppState appState = (AppState)provider.get();
        return new SwitchAccountPresenter((SwitchAccountFragment)((FragmentModule)dependency).fragment, appState);
      }
    }
  }
}
