/*
 * Carries the mini-statement fragment, account id and billing period into the injector that builds
 * its screen.
 */
package nz.co.alvorio.android.module

import nz.co.alvorio.android.model.BillingPeriod
import nz.co.alvorio.android.ui.dashboard.ministatements.MiniStatementP4Fragment

class MiniStatementModule(val view: MiniStatementP4Fragment, val account: Int, val period: BillingPeriod)
