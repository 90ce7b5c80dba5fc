/*
 * Declares one injection entry point for the switch-your-mates fragment.
 */
package app.injection

import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesFragment

interface SwitchYourMatesInjectorContract {
    fun inject(fragment: SwitchYourMatesFragment)
}
