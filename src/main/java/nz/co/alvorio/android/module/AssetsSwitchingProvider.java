/*
 * One Factory class serves two bindings, chosen by kind: kind 0 returns the AssetManager of the
 * AppModule's context, and any other kind returns a new LoggingHelper.
 */
package nz.co.alvorio.android.module;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import logging.LoggingHelper;

public final class AssetsSwitchingProvider implements Factory {
  public final Object source;

  // Selects which binding get() provides.
  public final int kind;

  public AssetsSwitchingProvider( Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 requires source to be an AppModule; any other type makes this cast throw
        // ClassCastException.
        AssetManager assets = ((AppModule)this.source).context.getAssets();
        // A null AssetManager stops here with a NullPointerException carrying this message instead
        // of reaching dependents.
        dagger.internal.Preconditions.checkNotNull(assets, "Cannot return null from a non-@Nullable @Provides method");
        return assets;
      default:
        return new LoggingHelper();
    }
  }
}
