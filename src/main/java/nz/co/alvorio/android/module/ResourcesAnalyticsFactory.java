/*
 * Serves, by classId, either an AppConfig built from Android Resources or a screen tracker
 * labelled Skeleton key.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import android.content.res.Resources;

import dagger.internal.Factory;
import java.util.Set;

public final class ResourcesAnalyticsFactory implements Factory {

    // Selects which binding this factory provides.
    public final int classId;
    public final Object module;
    public final javax.inject.Provider resourcesProvider;

    public ResourcesAnalyticsFactory(Object module, javax.inject.Provider resourcesProvider, int classId) {
        this.classId = classId;
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        if (this.classId == 0) {
            // For classId 0, resourcesProvider must be a ResourcesFactory. Its module field goes
            // straight to provideResources rather than through that factory's get().
            Resources resources = ResourcesFactory.provideResources(((ResourcesFactory) this.resourcesProvider).module);
            return new config.AppConfig(resources);
        }
        else {
            // In this branch resourcesProvider must be a dagger.Lazy yielding a Set, and module an
            // AnalyticsConfig.
            final Set set = (Set) ((dagger.Lazy) this.resourcesProvider).get();
            // Any classId except 0 reaches this branch, and the Set is passed twice.
            return ScreenTrackers.forScreen((analytics.AnalyticsConfig) this.module, set, "analyticsServices", "Skeleton key", set);
        }
    }

}
