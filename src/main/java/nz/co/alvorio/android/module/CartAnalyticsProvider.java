/*
 * Dagger factory that reads the current set from a SetFactory on each get call. It then builds a
 * screen tracker from the AnalyticsConfig, with the screen label "Tapped to open cart".
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;

public final class CartAnalyticsProvider
  implements Factory
{
  public final AnalyticsConfig analytics;
  public final SetFactory setProvider;

  public CartAnalyticsProvider(AnalyticsConfig analytics, SetFactory setProvider)
  {
    this.analytics = analytics;
    this.setProvider = setProvider;
  }

  @Override
  public final Object get()
  {
    Set set = (Set)this.setProvider.get();
    return ScreenTrackers.forScreen(this.analytics, set, "analyticsServices", "Tapped to open cart", set);
  }
}
