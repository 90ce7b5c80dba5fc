/*
 * Exposes the CachingTouRepository from another provider unchanged, adding only Dagger's null
 * check.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import nz.co.alvorio.android.repository.CachingTouRepository;

public final class CachingTouRepositoryProvider implements Factory {
    public final Provider<CachingTouRepository> repositoryProvider;

    public CachingTouRepositoryProvider(Provider<CachingTouRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        CachingTouRepository repository = repositoryProvider.get();
        // checkNotNull throws NullPointerException with this message if the upstream provider
        // yields null, so a missing repository fails at injection rather than at first use.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
