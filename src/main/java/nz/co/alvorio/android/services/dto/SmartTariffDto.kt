package nz.co.alvorio.android.services.dto

class SmartTariffDto(data: SmartTariff) : ResponseWithResult<SmartTariffDto.SmartTariff>(data) {
    class SmartTariff(@JvmField val tariffCode: String?)
}
