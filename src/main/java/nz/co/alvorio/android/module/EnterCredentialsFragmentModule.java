/*
 * Holds the EnterCredentialsFragment it was given in a final field that only the constructor sets.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.register.EnterCredentialsFragment;

public final class EnterCredentialsFragmentModule {
    public final EnterCredentialsFragment fragment;

    public EnterCredentialsFragmentModule(EnterCredentialsFragment fragment) {
        this.fragment = fragment;
    }
}
