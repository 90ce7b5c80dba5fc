/*
 * Re-exposes the AppState from coreProvider and rejects null; the AppModule reference is stored
 * but not read.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import nz.co.alvorio.android.core.AppState;

public final class CoreProvider implements Factory {
    public final AppModule module;
    public final Provider<AppState> coreProvider;

    public CoreProvider(AppModule module, Provider<AppState> coreProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
    }

    @Override
    public final Object get() {
        AppState core = coreProvider.get();
        // Throws NullPointerException with this message when the upstream AppState is null.
        Preconditions.checkNotNull(core, "Cannot return null from a non-@Nullable @Provides method");
        return core;
    }
}
