/*
 * Builds a HomeNavigator on each get() from three inputs: the AppState, the home activity held by
 * the HomeActivityHolder module, and the HomeAnalytics from trackerProvider.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import home.HomeAnalytics;
import home.HomeNavigator;
import javax.inject.Provider;
import nz.co.alvorio.android.core.AppState;

public final class TrackerProvider implements Factory {
    public final HomeActivityHolder module;
    public final Provider<AppState> coreProvider;
    public final Provider<HomeAnalytics> trackerProvider;

    public TrackerProvider(HomeActivityHolder module, Provider<AppState> coreProvider, Provider<HomeAnalytics> trackerProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // Both providers are asked again on every call, the app state first and then the
        // analytics.
        AppState core = coreProvider.get();
        HomeAnalytics analytics = trackerProvider.get();
        return new HomeNavigator(core, module.homeActivity, analytics);
    }
}
