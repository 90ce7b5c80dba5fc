package tariff

import nz.co.alvorio.android.services.TouService

/** The current property's smart tariff from the TOU service. */
class SmartTariffRepository(private val service: TouService) {
    fun getSmartTariff(consumerId: Int) = service.getSmartTarrifDailyFullRange(consumerId)
}
