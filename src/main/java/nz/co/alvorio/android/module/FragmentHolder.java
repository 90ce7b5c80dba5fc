package nz.co.alvorio.android.module;

import androidx.fragment.app.Fragment;

/**
 * Immutable holder of one androidx Fragment, fixed at construction.
 */
public final class FragmentHolder
{
  public final Fragment fragment;

  public FragmentHolder(Fragment fragment)
  {
    this.fragment = fragment;
  }
}
