package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.dashboard.InsightsFragment;

/**
 * Immutable holder of one InsightsFragment, set once in the constructor.
 */
public final class InsightsFragmentHolder
{
  public final InsightsFragment fragment;

  public InsightsFragmentHolder(InsightsFragment fragment)
  {
    this.fragment = fragment;
  }
}
