/*
 * Keeps a final reference to the EnterMfaFragment passed to its constructor.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.register.EnterMfaFragment;

public final class EnterMfaFragmentModule {
    public final EnterMfaFragment fragment;

    public EnterMfaFragmentModule(EnterMfaFragment fragment) {
        this.fragment = fragment;
    }

}
