/*
 * Dagger factory that wraps the SharedPreferences from its provider in a new ShowUnitsPreference
 * on each get call.
 */
package nz.co.alvorio.android.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.ui.dashboard.ShowUnitsPreference;

public final class PreferencesProvider
  implements Factory
{
  public final Provider<SharedPreferences> preferencesProvider;

  public PreferencesProvider(BalanceFragmentHolder holder, Provider<SharedPreferences> preferencesProvider)
  {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get()
  {
    // Preferences are resolved on each call, so the provider's scope decides whether every wrapper
    // sees the same SharedPreferences instance.
    SharedPreferences preferences = this.preferencesProvider.get();
    return new ShowUnitsPreference(preferences);
  }
}
