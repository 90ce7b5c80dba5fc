/*
 * Produces the "Feedback" tracker from the stored AnalyticsConfig and a set read from the
 * SetFactory on each get().
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

import analytics.AnalyticsConfig;

public final class FeedbackAnalyticsProvider implements Factory {
  public final AnalyticsConfig config;

  public final dagger.internal.SetFactory setProvider;

  public FeedbackAnalyticsProvider( AnalyticsConfig config, dagger.internal.SetFactory setProvider) {
    this.config = config;
    this.setProvider = setProvider;
  }

  @Override
  public final Object get() {
    // The set is read once per call, and the same reference fills both set arguments of forScreen.
    Set set = (Set) this.setProvider.get();
    return ScreenTrackers.forScreen(this.config, set, "analyticsServices", "Feedback", set);
  }
}
