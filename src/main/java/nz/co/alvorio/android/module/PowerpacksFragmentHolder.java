/*
 * Mutable pair of an int position and a PowerpacksUsedP4Fragment, set and read directly by
 * callers.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.dashboard.ministatements.PowerpacksUsedP4Fragment;

public final class PowerpacksFragmentHolder {
    public int position;

    public PowerpacksUsedP4Fragment fragment;
}
