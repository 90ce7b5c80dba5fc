package nz.co.alvorio.android.module;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import config.AppSettings;
import nz.co.alvorio.android.core.AppState;

/**
 * Builds a new AppState on every get(). Each dependency is fetched from its provider at that
 * moment.
 */
public final class CoreProvider2 implements Y3.b_2 {
  public final AppModule module;

  public final Z3.a_2<AppSettings> settingsProvider;

  public final Z3.a_2<Context> contextProvider;

  public final Y3.d_2 setProvider;

  public final Z3.a_2<SharedPreferences> preferencesProvider;

  public CoreProvider2( AppModule module, Z3.a_2 settingsProvider, Z3.a_2 contextProvider, Y3.d_2 setProvider, Z3.a_2 preferencesProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.setProvider = setProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // The set binding is untyped, so its result is cast to Set before it is passed.
    return new AppState(this.settingsProvider.get(), this.contextProvider.get(), (Set) this.setProvider.get(), this.preferencesProvider.get());
  }
}
