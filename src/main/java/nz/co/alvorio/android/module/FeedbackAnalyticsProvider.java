package nz.co.alvorio.android.module;

import java.util.Set;

import tracking.AnalyticsConfig;

public final class FeedbackAnalyticsProvider implements Y3.b_2 {
  public final AnalyticsConfig config;

  public final Y3.d_2 setProvider;

  public FeedbackAnalyticsProvider( AnalyticsConfig config, Y3.d_2 setProvider) {
    this.config = config;
    this.setProvider = setProvider;
  }

  @Override
  public final Object get() {
    // The set is fetched fresh on each get() and passed twice alongside the "Feedback" label.
    Set set = (Set) this.setProvider.get();
    return com.google.android.exoplayer2.A_2.a(this.config, set, "analyticsServices", "Feedback", set);
  }
}
