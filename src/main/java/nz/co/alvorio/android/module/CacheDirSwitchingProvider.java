/*
 * Switches on kind between two bindings. Kind 0 builds the "Contact Us" screen tracker from an
 * AnalyticsConfig source and a set taken from a SetFactory. Any other kind returns a "TouCache"
 * subdirectory of the directory a CacheDirProvider supplies.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.io.File;
import java.util.Set;

import analytics.AnalyticsConfig;

public final class CacheDirSwitchingProvider implements Factory {
  public final Object source;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public CacheDirSwitchingProvider( Object source, javax.inject.Provider provider, int kind) {
    this.kind = kind;
    this.source = source;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 needs provider to be a SetFactory and source an AnalyticsConfig; the set is
        // fetched once and passed in both set positions.
        Set set = (Set) ((dagger.internal.SetFactory) this.provider).get();
        return ScreenTrackers.forScreen((AnalyticsConfig) this.source, set, "analyticsServices", "Contact Us", set);
      default:
        // For other kinds provider must be a CacheDirProvider, so the base is the Context's cache
        // directory, giving for example <cache>/TouCache.
        File dir = (File)((CacheDirProvider)this.provider).get();
        dir = new File(dir, "TouCache");
        // mkdir returns false when the directory already exists, and the same File is returned
        // either way.
        dir.mkdir();
        return dir;
    }
  }
}
