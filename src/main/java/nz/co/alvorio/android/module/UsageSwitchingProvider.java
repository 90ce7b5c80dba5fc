/*
 * Three constructors each fix a kind that decides what get() builds: kind 0 a
 * DailyUsageInteractor, kind 1 a DevicesRepository, and kind 2 the default SharedPreferences for a
 * Context. Across those kinds, delegate holds a CrashReporter provider, a SchedulerProvider
 * provider, or an AppModule. Likewise, provider supplies the DailyUsageRepository, the
 * LoginService or the Context.
 */
package nz.co.alvorio.android.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;
import nz.co.alvorio.android.interactor.DailyUsageInteractor;
import nz.co.alvorio.android.repository.DailyUsageRepository;
import nz.co.alvorio.android.repository.DevicesRepository;
import nz.co.alvorio.android.services.LoginService;
import crashreporting.CrashReporter;
import schedulers.SchedulerProvider;

public final class UsageSwitchingProvider implements Factory {
  /**
   * Its type varies with kind, so get() casts it to a Provider only in kinds 0 and 1.
   */
  public final Object delegate;

  public final javax.inject.Provider provider;

  // Selects which binding get() provides.
  public final int kind;

  public UsageSwitchingProvider( DailyUsageFragmentsHolder holder, javax.inject.Provider provider, javax.inject.Provider delegate) {
    this.kind = 0;
    this.delegate = delegate;
    this.provider = provider;
  }

  public UsageSwitchingProvider( javax.inject.Provider provider, javax.inject.Provider delegate) {
    this.kind = 1;
    this.provider = provider;
    this.delegate = delegate;
  }

  public UsageSwitchingProvider( AppModule module, javax.inject.Provider provider) {
    this.kind = 2;
    this.delegate = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 casts delegate back to a Provider for the CrashReporter; only the three-argument
        // constructor gives delegate that role.
        return new DailyUsageInteractor((DailyUsageRepository) this.provider.get(), (CrashReporter) ((javax.inject.Provider) this.delegate).get());
      case 1:
        // Kind 1 reads a LoginService first, then the schedulers from delegate, and returns a new
        // repository per call.
        return new DevicesRepository((LoginService) this.provider.get(), (SchedulerProvider) ((javax.inject.Provider) this.delegate).get());
      default:
        // Kind 2 must receive a Context provider; PreferenceManager returns the default
        // preferences file for that context's package.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Context) this.provider.get());
        // A null result stops here with a NullPointerException carrying this message, so kind 2
        // never returns null.
        dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
  }
}
