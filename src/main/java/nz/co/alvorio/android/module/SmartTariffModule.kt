package nz.co.alvorio.android.module

import nz.co.alvorio.android.ui.smarttariff.SmartTariffFragment

/** Carries the smart tariff screen into its injector. */
class SmartTariffModule(@JvmField val fragment: SmartTariffFragment, @JvmField val view: SmartTariffFragment)
