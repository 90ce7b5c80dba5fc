/*
 * Calls the help fragment's showError when run.
 */
package tasks

import nz.co.alvorio.android.ui.help.HelpFragment

class ErrorRunnable(val fragment: HelpFragment, val kind: Int) : Runnable {
    override fun run() = fragment.showError()
}
