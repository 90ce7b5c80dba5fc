/*
 * Immutable holder of one MyDevicesActivity, fixed at construction.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.settings.mydevices.MyDevicesActivity;

public final class MyDevicesActivityHolder
{
  public final MyDevicesActivity activity;

  public MyDevicesActivityHolder(MyDevicesActivity activity)
  {
    this.activity = activity;
  }
}
