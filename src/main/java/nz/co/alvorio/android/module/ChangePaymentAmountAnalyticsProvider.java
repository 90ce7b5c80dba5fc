/*
 * Dagger factory that, on every get call, takes the SetFactory's current set and builds a screen
 * tracker from the AnalyticsConfig labelled "Change Payment Amount".
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;

public final class ChangePaymentAmountAnalyticsProvider
  implements Factory
{
  public final AnalyticsConfig analytics;
  public final SetFactory setProvider;

  public ChangePaymentAmountAnalyticsProvider(AnalyticsConfig analytics, SetFactory setProvider)
  {
    this.analytics = analytics;
    this.setProvider = setProvider;
  }

  @Override
  public final Object get()
  {
    Set set = (Set)this.setProvider.get();
    return ScreenTrackers.forScreen(this.analytics, set, "analyticsServices", "Change Payment Amount", set);
  }
}
