package nz.co.alvorio.android.module;

import di.InstanceFactory;
import di.NullChecks;
import screens.ActivityModule;

public final class ActivityProvider
  implements InstanceFactory
{
  public final ActivityModule module;

  public ActivityProvider(ActivityModule paramActivityModule)
  {
    module = paramActivityModule;
  }

  @Override
  public final Object get()
  {
    androidx.fragment.app.k_2 activity = (androidx.fragment.app.k_2)this.module.activity;
    // The module's activity must not be null here. The check fails with this message instead of
    // returning null.
    NullChecks.checkProvided(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
