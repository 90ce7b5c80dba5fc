/*
 * Stateless factory with a shared INSTANCE that returns a new Utilities object on every get call.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.util.Utilities;

public final class UtilProvider
  implements Factory
{
  public static final UtilProvider INSTANCE = new UtilProvider();

  @Override
  public final Object get()
  {
    return new Utilities();
  }
}
