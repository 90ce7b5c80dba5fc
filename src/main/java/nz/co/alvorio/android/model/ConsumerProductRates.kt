package nz.co.alvorio.android.model

class ConsumerProductRates(val consumerId: Int?) {
    var property: Property? = null
}
