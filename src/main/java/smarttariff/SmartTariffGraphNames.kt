/*
 * Gives the smart-tariff screens local names for their holder types and declares the injection
 * method through which each screen's fragment is filled.
 */
package smarttariff

import nz.co.alvorio.android.ui.smarttariff.SmartTariffGraphFragmentOld
import nz.co.alvorio.android.ui.smarttariff.SmartTariffStatisticsFragment

typealias SmartTariffGraphHolder = app.tariff.PresenterHolder
typealias SmartTariffStatisticsHolder = app.tariff.StatisticsModule

interface SmartTariffGraphInjectorContract {
    fun inject(fragment: SmartTariffGraphFragmentOld)
}

interface SmartTariffStatisticsInjectorContract {
    fun inject(fragment: SmartTariffStatisticsFragment)
}
