/*
 * Declares one injection entry point for the powerpacks-used fragment.
 */
package app.injection

import nz.co.alvorio.android.ui.dashboard.ministatements.PowerpacksUsedP4Fragment

interface PowerpacksUsedBindingContract {
    fun inject(fragment: PowerpacksUsedP4Fragment)
}
