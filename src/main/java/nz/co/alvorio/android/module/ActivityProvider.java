/*
 * Dagger factory that exposes the activity stored in an ActivityModule as a FragmentActivity.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import base.ActivityModule;

public final class ActivityProvider
  implements Factory
{
  public final ActivityModule module;

  public ActivityProvider(ActivityModule module)
  {
    this.module = module;
  }

  @Override
  public final Object get()
  {
    // If the module holds a plain Activity, the cast throws ClassCastException. A null activity
    // fails checkNotNull with a NullPointerException carrying this message.
    androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity)this.module.activity;
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
