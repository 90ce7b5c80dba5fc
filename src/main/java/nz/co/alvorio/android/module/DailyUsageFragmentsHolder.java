/*
 * Immutable holder of two DailyUsageFragment references, a primary and a secondary, both fixed at
 * construction.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment;

public final class DailyUsageFragmentsHolder
{
  public final DailyUsageFragment primaryFragment;
  public final DailyUsageFragment secondaryFragment;

  public DailyUsageFragmentsHolder(DailyUsageFragment primaryFragment, DailyUsageFragment secondaryFragment)
  {
    this.primaryFragment = primaryFragment;
    this.secondaryFragment = secondaryFragment;
  }
}
