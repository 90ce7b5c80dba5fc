/*
 * Dagger factory that, on each get call, pulls the current set from a SetFactory and builds a
 * screen tracker from the AnalyticsConfig labelled "Web Auth - Unauthenticated".
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;

public final class WebAuthUnauthenticatedAnalyticsProvider
  implements Factory
{
  public final AnalyticsConfig analytics;
  public final SetFactory setProvider;

  public WebAuthUnauthenticatedAnalyticsProvider(AnalyticsConfig analytics, SetFactory setProvider)
  {
    this.analytics = analytics;
    this.setProvider = setProvider;
  }

  @Override
  public final Object get()
  {
    Set set = (Set)this.setProvider.get();
    return ScreenTrackers.forScreen(this.analytics, set, "analyticsServices", "Web Auth - Unauthenticated", set);
  }
}
