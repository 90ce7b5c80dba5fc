/*
 * Immutable holder of a single BalanceStatsP4Fragment, fixed in the constructor.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.dashboard.BalanceStatsP4Fragment;

public final class BalanceStatsFragmentHolder
{
  public final BalanceStatsP4Fragment fragment;

  public BalanceStatsFragmentHolder(BalanceStatsP4Fragment fragment)
  {
    this.fragment = fragment;
  }
}
