/*
 * Connects AppState to the dependency graph. get passes the event bus, context, set binding and
 * preferences, in that order, to the AppState constructor.
 */
package nz.co.alvorio.android.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import nz.co.alvorio.android.core.AppState;

/**
 * Builds a new AppState on every get(). Each dependency is fetched from its provider at that
 * moment.
 */
public final class AppStateFactory implements Factory {
  public final AppModule module;

  /**
   * Supplies the EventBus, which is passed first to AppState.
   */
  public final javax.inject.Provider<EventBus> settingsProvider;

  public final javax.inject.Provider<Context> contextProvider;

  /**
   * Held as a SetFactory rather than a typed Provider, so its result needs the cast in get.
   */
  public final dagger.internal.SetFactory setProvider;

  public final javax.inject.Provider<SharedPreferences> preferencesProvider;

  /**
   * The providers arrive as raw types, so nothing checks at compile time that each yields the type
   * its field declares. A mismatch only shows at get, as a ClassCastException where the value is
   * passed to AppState.
   */
  public AppStateFactory( AppModule module, javax.inject.Provider settingsProvider, javax.inject.Provider contextProvider, dagger.internal.SetFactory setProvider, javax.inject.Provider preferencesProvider) {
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
