package nz.co.alvorio.android.module;

import android.content.Context;
import android.content.SharedPreferences;

import meter.MeterConfig;
import meter.MeterStore;

/**
 * Builds a new MeterStore on each get() from the context, preferences and meter config fetched at
 * that time.
 */
public final class PreferencesProvider2 implements Y3.b_2 {
  public final Z3.a_2<Context> contextProvider;

  public final Z3.a_2<SharedPreferences> preferencesProvider;

  public final Z3.a_2<MeterConfig> configProvider;

  public PreferencesProvider2( DailyUsageFragmentsHolder holder, Z3.a_2<Context> contextProvider, Z3.a_2<SharedPreferences> preferencesProvider, Z3.a_2<MeterConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    return new MeterStore(this.contextProvider.get(), this.preferencesProvider.get(), this.configProvider.get());
  }
}
