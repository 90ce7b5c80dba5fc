package nz.co.alvorio.android.module;

import android.content.Context;

import java.io.File;

public final class CacheDirProvider implements Y3.b_2 {
  public final Z3.a_2<Context> contextProvider;

  public CacheDirProvider( Z3.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The cache directory is looked up on the context each time get() runs.
    File cacheDir = this.contextProvider.get().getCacheDir();
    Y3.c_2.a(cacheDir, "Cannot return null from a non-@Nullable @Provides method");
    return cacheDir;
  }
}
