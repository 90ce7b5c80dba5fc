/*
 * Running it calls hideProgress on the help fragment it holds.
 */
package app.help

import nz.co.alvorio.android.ui.help.HelpFragment

class ProgressRunnable(val fragment: HelpFragment, val kind: Int) : Runnable {
    override fun run() = fragment.hideProgress()
}
