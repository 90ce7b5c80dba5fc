/*
 * Produces the Payment Options screen tracker by resolving the lazy Set and passing it, with the
 * AnalyticsConfig, to ScreenTrackers.forScreen.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

public final class PaymentOptionsAnalyticsFactory implements Factory {
    public final analytics.AnalyticsConfig analyticsModule;
    public final dagger.Lazy servicesProvider;

    public PaymentOptionsAnalyticsFactory(analytics.AnalyticsConfig analyticsModule, dagger.Lazy servicesProvider) {
        this.analyticsModule = analyticsModule;
        this.servicesProvider = servicesProvider;
    }

    @Override
    public Object get() {
        // Lazy.get() resolves the set on first use, and the same set object is passed twice.
        Set set = (Set) this.servicesProvider.get();
        return ScreenTrackers.forScreen(this.analyticsModule, set, "analyticsServices", "Payment Options", set);
    }
}
