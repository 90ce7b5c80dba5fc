package nz.co.alvorio.android.module;

import java.util.Set;

import analytics.AnalyticsConfig;
import di.InstanceFactory;
import di.SetInstanceFactory;

public final class ChangePaymentAmountAnalyticsProvider
  implements InstanceFactory
{
  public final AnalyticsConfig analytics;
  public final SetInstanceFactory setProvider;

  public ChangePaymentAmountAnalyticsProvider(AnalyticsConfig paramAnalyticsConfig, SetInstanceFactory paramSetFactory)
  {
    analytics = paramAnalyticsConfig;
    setProvider = paramSetFactory;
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
