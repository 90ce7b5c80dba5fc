package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;

public final class PushNotificationAnalyticsProvider
  implements Factory
{
  public final AnalyticsConfig analytics;
  public final SetFactory setProvider;

  public PushNotificationAnalyticsProvider(AnalyticsConfig analytics, SetFactory setProvider)
  {
    this.analytics = analytics;
    this.setProvider = setProvider;
  }

  @Override
  public final Object get()
  {
    // Resolves the analytics service set on every call and passes it twice, together with the
    // "Push Notification" label.
    Set set = (Set)this.setProvider.get();
    return ScreenTrackers.forScreen(this.analytics, set, "analyticsServices", "Push Notification", set);
  }
}
