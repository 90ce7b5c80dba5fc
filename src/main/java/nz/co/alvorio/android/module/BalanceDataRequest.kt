package nz.co.alvorio.android.module

import nz.co.alvorio.android.ui.dashboard.PeriodData
import periodrow.PeriodRowHolder

/** A balance row and the period it shows, handed to the component's row injector. */
class BalanceDataRequest(@JvmField val rowHolder: PeriodRowHolder, @JvmField val periodData: PeriodData)
