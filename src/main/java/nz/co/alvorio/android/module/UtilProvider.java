package nz.co.alvorio.android.module;

import di.InstanceFactory;
import nz.co.alvorio.android.util.Utilities;

public final class UtilProvider
  implements InstanceFactory
{
  /**
   * One shared factory, but every get returns a new Utilities.
   */
  public static final UtilProvider INSTANCE = new UtilProvider();

  @Override
  public final Object get()
  {
    return new Utilities();
  }
}
