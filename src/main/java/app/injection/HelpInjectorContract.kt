/*
 * Contract with one method that receives a HelpFragment for injection.
 */
package app.injection

import nz.co.alvorio.android.ui.help.HelpFragment

interface HelpInjectorContract {
    fun inject(fragment: HelpFragment)
}
