/*
 * Immutable holder of one AdjustPaymentsFragment, set once at construction.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment;

public final class AdjustPaymentsFragmentHolder
{
  public final AdjustPaymentsFragment fragment;

  public AdjustPaymentsFragmentHolder(AdjustPaymentsFragment fragment)
  {
    this.fragment = fragment;
  }
}
