/*
 * Switches on kind between a ResourceSecureStore over app Resources and the "Payment Method"
 * screen tracker.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import android.content.res.Resources;

import dagger.internal.Factory;
import java.util.Set;

import secureprefs.ResourceSecureStore;
import analytics.AnalyticsConfig;

public final class PaymentMethodSwitchingProvider implements Factory {
  public final Object source;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public PaymentMethodSwitchingProvider( Object source, javax.inject.Provider provider, int kind) {
    this.kind = kind;
    this.source = source;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 needs provider to be a ResourcesHelper; its module goes to the static
        // getResources, and source is not read in this kind.
        Resources resources = ResourcesHelper.getResources(((ResourcesHelper)this.provider).module);
        // A new store wraps the Resources on every call, so instances are not reused.
        return new ResourceSecureStore(resources);
      default:
        // For other kinds, provider must be a SetFactory and source an AnalyticsConfig, or the casts
        // throw.
        Set set = (Set) ((dagger.internal.SetFactory) this.provider).get();
        // The single fetched set fills both set arguments of forScreen.
        return ScreenTrackers.forScreen((AnalyticsConfig) this.source, set, "analyticsServices", "Payment Method", set);
    }
  }
}
