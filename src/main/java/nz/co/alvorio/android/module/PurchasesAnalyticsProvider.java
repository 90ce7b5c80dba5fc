package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;

public final class PurchasesAnalyticsProvider
  implements Factory
{
  public final AnalyticsConfig analytics;
  public final SetFactory setProvider;

  public PurchasesAnalyticsProvider(AnalyticsConfig analytics, SetFactory setProvider)
  {
    this.analytics = analytics;
    this.setProvider = setProvider;
  }

  @Override
  public final Object get()
  {
    // The set is fetched again on each get and passed twice. Only the "Purchases" label differs
    // from the sibling analytics providers.
    Set set = (Set)this.setProvider.get();
    return ScreenTrackers.forScreen(this.analytics, set, "analyticsServices", "Purchases", set);
  }
}
