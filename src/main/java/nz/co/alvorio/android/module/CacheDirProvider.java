/*
 * Provides the cache directory by calling getCacheDir() on the injected Context each time get()
 * runs.
 */
package nz.co.alvorio.android.module;

import android.content.Context;

import dagger.internal.Factory;
import java.io.File;

public final class CacheDirProvider implements Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public CacheDirProvider( javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    File cacheDir = this.contextProvider.get().getCacheDir();
    // A null directory is rejected here with a NullPointerException carrying the message, so this
    // method never returns null.
    dagger.internal.Preconditions.checkNotNull(cacheDir, "Cannot return null from a non-@Nullable @Provides method");
    return cacheDir;
  }
}
