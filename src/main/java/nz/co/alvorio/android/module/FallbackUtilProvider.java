/*
 * Supplies the file-backed fallback data cache. The directory comes from a
 * CacheDirSwitchingProvider, and serialisation uses the injected Gson. RepositoryProvider then
 * wraps the result in a CacheRepository.
 */
package nz.co.alvorio.android.module;

import com.google.gson.Gson;

import java.io.File;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.util.FallbackDataCache;

/**
 * Returns a new FallbackDataCache over the TouCache directory on every call. Nothing is reused between calls.
 */
public final class FallbackUtilProvider implements Factory {
    public final EmptyHolder module;
    public final Provider<Gson> gsonProvider;
    public final CacheDirSwitchingProvider cacheDirProvider;

    public FallbackUtilProvider(EmptyHolder module, CacheDirSwitchingProvider cacheDirProvider, Provider gsonProvider) {
        this.module = module;
        this.cacheDirProvider = cacheDirProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        // The switching provider returns Object, so this cast throws ClassCastException unless
        // that provider was set up to yield a File.
        File dir = (File) cacheDirProvider.get();
        Gson gson = gsonProvider.get();
        return new FallbackDataCache(dir, gson);
    }
}
