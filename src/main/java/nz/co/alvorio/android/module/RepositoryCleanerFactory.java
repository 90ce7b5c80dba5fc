/*
 * Supplies RepositoryCleaner to the graph. Each get resolves the repository list at call time and
 * hands it to a new cleaner. The list type is a wildcard, so any element type is accepted.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import java.util.List;

import nz.co.alvorio.android.core.RepositoryCleaner;

/**
 * With the repository list and kind 1, builds the RepositoryCleaner that empties those repositories.
 */
public final class RepositoryCleanerFactory implements Factory {
    public final Object module;
    public final javax.inject.Provider<? extends List<?>> repositoriesProvider;
    public final int kind;

    public RepositoryCleanerFactory(Object module, javax.inject.Provider<? extends List<?>> repositoriesProvider, int kind) {
        this.module = module;
        this.repositoriesProvider = repositoriesProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new RepositoryCleaner(this.repositoriesProvider.get());
    }
}
