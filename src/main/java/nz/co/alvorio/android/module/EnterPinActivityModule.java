/*
 * Has no constructor, so activity stays null until something assigns it.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.login.EnterPinActivity;

public final class EnterPinActivityModule {
    public EnterPinActivity activity;
}
