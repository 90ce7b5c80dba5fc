/*
 * Immutable holder for the ForgotPasswordFragment given to its constructor; the reference cannot
 * be reassigned.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.register.ForgotPasswordFragment;

public final class ForgotPasswordFragmentHolder {
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordFragmentHolder(ForgotPasswordFragment fragment)
    {
        this.fragment = fragment;
    }
}
