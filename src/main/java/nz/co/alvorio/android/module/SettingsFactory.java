package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

/**
 * classId 0 gives the "Settings" analytics entry. Otherwise module is ignored and a new Profiler
 * is returned.
 */
public final class SettingsFactory implements Factory {
    // Selects which binding this factory provides.
    public final int classId;
    public final Object module;
    public final javax.inject.Provider repositoryProvider;

    public SettingsFactory(Object module, javax.inject.Provider repositoryProvider, int classId) {
        this.classId = classId;
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        if (this.classId == 0) {
            // Needs repositoryProvider to be a dagger.Lazy yielding a Set and module to be an
            // AnalyticsConfig.
            Set set = (Set) ((dagger.Lazy) this.repositoryProvider).get();
            return ScreenTrackers.forScreen((analytics.AnalyticsConfig) this.module, set, "analyticsServices", "Settings", set);
        } else {
            // The dependency is still resolved although the profiler does not take it.
            this.repositoryProvider.get();
            return new NoOpProfiler();
        }
    }
}
