/*
 * Declares one injection entry point for the mini statement fragment.
 */
package app.injection

import nz.co.alvorio.android.ui.dashboard.ministatements.MiniStatementP4Fragment

interface MiniStatementBindingContract {
    fun inject(fragment: MiniStatementP4Fragment)
}
