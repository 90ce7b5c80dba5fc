package nz.co.alvorio.android.module;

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
    // Resolves the analytics service set on each call and passes it twice with the "Change Payment
    // Amount" label.
    Set set = (Set)this.setProvider.get();
    return com.google.android.exoplayer2.A_2.a(this.analytics, set, "analyticsServices", "Change Payment Amount", set);
  }
}
