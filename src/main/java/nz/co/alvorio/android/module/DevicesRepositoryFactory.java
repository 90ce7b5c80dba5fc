/*
 * Serves one of two bindings chosen by classId: a screen tracker labelled My Devices, or a
 * DevicesRepository built from a scheduler and an AssetStore. The untyped module and
 * schedulerProvider fields hold different kinds of object in each branch.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

import nz.co.alvorio.android.repository.DevicesRepository;
import nz.co.alvorio.android.util.AssetStore;

public final class DevicesRepositoryFactory implements Factory {
    // Selects which binding this factory provides.
    public final int classId;
    public final Object module;
    public final javax.inject.Provider schedulerProvider;

    public DevicesRepositoryFactory(Object module, javax.inject.Provider schedulerProvider, int classId) {
        this.classId = classId;
        this.module = module;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        if (this.classId == 0) {
            // Branch 0 expects a dagger.Lazy of a Set and an AnalyticsConfig module.
            Set set = (Set) ((dagger.Lazy) this.schedulerProvider).get();
            // The same Set is passed as both the second and the fifth argument.
            return ScreenTrackers.forScreen((analytics.AnalyticsConfig) this.module, set, "analyticsServices", "My Devices", set);
        }
        else {
            // Any classId other than 0 lands here. In that case module must be a Provider of
            // SchedulerProvider and schedulerProvider an AssetStoreProvider, or the casts throw
            // ClassCastException.
            schedulers.SchedulerProvider scheduler = (schedulers.SchedulerProvider) ((javax.inject.Provider) this.module).get();
            AssetStore assetStore = (AssetStore) ((AssetStoreProvider) this.schedulerProvider).get();
            return new DevicesRepository(scheduler, assetStore);
        }
    }

}
