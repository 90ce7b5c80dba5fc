/*
 * Holds one mutable SwitchingYouOverActivity reference, which is null until assigned.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity;

public final class SwitchingYouOverActivityModule
{
  public SwitchingYouOverActivity activity;
}
