package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

/**
 * The services set is resolved from the lazy provider anew on each call.
 */
public final class RefreshAnalyticsFactory implements Factory {
    public final analytics.AnalyticsConfig analyticsModule;
    public final dagger.Lazy servicesProvider;

    public RefreshAnalyticsFactory(analytics.AnalyticsConfig analyticsModule, dagger.Lazy servicesProvider) {
        this.analyticsModule = analyticsModule;
        this.servicesProvider = servicesProvider;
    }

    @Override
    public Object get() {
        Set set = (Set) this.servicesProvider.get();
        // The same set fills both set arguments. "Refresh" is the only thing that differs from the
        // other analytics factories.
        return ScreenTrackers.forScreen(this.analyticsModule, set, "analyticsServices", "Refresh", set);
    }
}
