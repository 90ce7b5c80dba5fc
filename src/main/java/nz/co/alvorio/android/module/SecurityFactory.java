/*
 * Depending on classId, returns either a Security screen tracker or a FormGsonConverter built from
 * a ConstantsHolder and a Gson.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

public final class SecurityFactory implements Factory {
    // Selects which binding this factory provides.
    public final int classId;
    public final Object module;
    public final javax.inject.Provider repositoryProvider;

    public SecurityFactory(Object module, javax.inject.Provider repositoryProvider, int classId) {
        this.classId = classId;
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Only 0 picks the tracker, and every other value goes to the converter branch. For the
        // tracker, repositoryProvider must be a dagger.Lazy yielding a Set.
        if (this.classId == 0) {
            Set set = (Set) ((dagger.Lazy) this.repositoryProvider).get();
            return ScreenTrackers.forScreen((analytics.AnalyticsConfig) this.module, set, "analyticsServices", "Security", set);
        } else {
            // In this branch repositoryProvider must supply a Gson and module must be
            // a ConstantsHolder.
            com.google.gson.Gson gson = (com.google.gson.Gson) this.repositoryProvider.get();
            ConstantsHolder holder = (ConstantsHolder) this.module;
            // The same Gson instance fills both Gson arguments of the converter.
            return new FormGsonConverter(holder, gson, gson);
        }
    }
}
