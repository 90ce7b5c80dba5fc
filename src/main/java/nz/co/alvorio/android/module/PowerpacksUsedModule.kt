/*
 * Carries the powerpacks-used fragment and its statement, which may be null, into the injector.
 */
package nz.co.alvorio.android.module

import nz.co.alvorio.android.ui.dashboard.ministatements.PowerpacksUsedP4Fragment
import statements.MiniStatement

class PowerpacksUsedModule(val view: PowerpacksUsedP4Fragment, val statement: MiniStatement?)
