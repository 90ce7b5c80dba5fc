/*
 * Serves two bindings by switchId. A switchId of 0 creates the analytics screen tracker for the
 * Switching you over screen. Any other value wraps the injected AnalyticsTracker in a
 * HomeAnalyticsTracker tied to the home activity.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.Lazy;
import home.HomeAnalyticsTracker;
import javax.inject.Provider;
import analytics.AnalyticsTracker;

public final class SwitchingOverProvider implements Factory {
    public final int switchId;
    public final Object module;
    public final Provider provider;

    public SwitchingOverProvider(Object module, Provider provider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0:
                Set services = (Set) ((Lazy) provider).get();
                return ScreenTrackers.forScreen((AnalyticsConfig) module, services, "analyticsServices",
                        "Switching you over", services);
            default:
                // In this branch module must be a HomeActivityHolder and provider must yield an
                // AnalyticsTracker. Only the holder's own homeActivity field is used, not the
                // activity handed to ActivityModule.
                AnalyticsTracker tracker = (AnalyticsTracker) provider.get();
                HomeActivityHolder homeActivityHolder = (HomeActivityHolder) module;
                return new HomeAnalyticsTracker(homeActivityHolder.homeActivity, tracker);
        }
    }
}
