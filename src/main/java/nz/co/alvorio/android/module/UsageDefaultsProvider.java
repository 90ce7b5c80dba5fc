/*
 * Binds the UsageDefaults singleton into the daily usage graph. Every get returns that same
 * INSTANCE, so all injected users share one object.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import usage.UsageDefaults;

public final class UsageDefaultsProvider
  implements Factory
{
  public UsageDefaultsProvider(DailyUsageFragmentsHolder holder)
  {
  }

  @Override
  public final Object get()
  {
    UsageDefaults defaults = UsageDefaults.INSTANCE;
    // Returns the shared UsageDefaults instance. The check enforces the non-null contract of this
    // binding.
    Preconditions.checkNotNull(defaults, "Cannot return null from a non-@Nullable @Provides method");
    return defaults;
  }
}
