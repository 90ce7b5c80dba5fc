package app.tariff

import androidx.lifecycle.LifecycleOwner
import nz.co.alvorio.android.ui.smarttariff.SmartTariffStatisticsFragment

/** Carries the statistics screen, and the owner its observer lives on, into its injector. */
class StatisticsModule(@JvmField val fragment: SmartTariffStatisticsFragment, @JvmField val lifecycleOwner: LifecycleOwner)
