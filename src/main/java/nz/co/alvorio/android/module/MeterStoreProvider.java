/*
 * Exposes MeterStore to the dependency graph through the raw Factory interface. get is typed
 * Object, so callers cast the result back to MeterStore.
 */
package nz.co.alvorio.android.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import meter.MeterConfig;
import meter.MeterStore;

/**
 * Builds a new MeterStore on each get() from the context, preferences and meter config fetched at
 * that time.
 */
public final class MeterStoreProvider implements Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public final javax.inject.Provider<MeterConfig> configProvider;

  public MeterStoreProvider( DailyUsageFragmentsHolder holder, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<MeterConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // The arguments follow MeterStore's constructor order: context, preferences, config. If that
    // constructor changes, this call must change with it.
    return new MeterStore(this.contextProvider.get(), this.preferencesProvider.get(), this.configProvider.get());
  }
}
