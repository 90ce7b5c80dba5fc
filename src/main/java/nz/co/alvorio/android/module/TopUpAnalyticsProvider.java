/*
 * Creates the analytics screen tracker for the Top Up Payment screen on each get(), resolving the
 * service set through the Lazy only when get() runs rather than at construction.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.Lazy;

public final class TopUpAnalyticsProvider implements Factory {
    public final AnalyticsConfig module;
    public final Lazy setProvider;

    public TopUpAnalyticsProvider(AnalyticsConfig module,
            Lazy setProvider) {
        this.module = module;
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Set services = (Set) setProvider.get();
        return ScreenTrackers.forScreen(module, services, "analyticsServices", "Top Up Payment", services);
    }
}
