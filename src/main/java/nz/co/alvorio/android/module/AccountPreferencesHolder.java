/*
 * Immutable pairing of an AccountPreferencesFragment with a title string. Both are set once in the
 * constructor.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment;

public final class AccountPreferencesHolder
{
  public final AccountPreferencesFragment fragment;
  public final String title;

  public AccountPreferencesHolder(AccountPreferencesFragment fragment, String title)
  {
    this.fragment = fragment;
    this.title = title;
  }
}
