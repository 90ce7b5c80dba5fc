package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import di.InstanceFactory;
import dagger.internal.SetFactory;

public final class WebAuthUnauthenticatedAnalyticsProvider
  implements InstanceFactory
{
  public final AnalyticsConfig analytics;
  public final SetFactory setProvider;

  public WebAuthUnauthenticatedAnalyticsProvider(AnalyticsConfig paramAnalyticsConfig, SetFactory paramSetFactory)
  {
    analytics = paramAnalyticsConfig;
    setProvider = paramSetFactory;
  }

  @Override
  public final Object get()
  {
    // Same shape as the other analytics providers. The set is looked up on each call, and only the
    // label differs.
    Set set = (Set)this.setProvider.get();
    return ScreenTrackers.forScreen(this.analytics, set, "analyticsServices", "Web Auth - Unauthenticated", set);
  }
}
