/*
 * Sits above FallbackUtilProvider, so each repository built here also gets a newly constructed
 * FallbackDataCache, because that factory creates one per call. The EmptyHolder module is stored
 * but not read.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.repository.CacheRepository;
import nz.co.alvorio.android.util.DataCache;
import rx.Scheduler;

/**
 * Builds a new CacheRepository on every call. The cache comes from FallbackUtilProvider and the
 * scheduler from IoSchedulerFactory.
 */
public final class RepositoryProvider implements Factory {
    public final EmptyHolder module;
    public final FallbackUtilProvider dataCacheProvider;
    public final IoSchedulerFactory schedulerProvider;

    public RepositoryProvider(EmptyHolder module, FallbackUtilProvider dataCacheProvider, IoSchedulerFactory schedulerProvider) {
        this.module = module;
        this.dataCacheProvider = dataCacheProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Both factories return Object, so these casts throw ClassCastException if either factory
        // is wired to a different type.
        return new CacheRepository((DataCache) dataCacheProvider.get(), (Scheduler) schedulerProvider.get());
    }
}
