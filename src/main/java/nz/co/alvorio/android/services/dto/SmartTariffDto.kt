package nz.co.alvorio.android.services.dto

class SmartTariffDto(data: List<Any>) : ResponseWithResult<List<Any>>(data)
