/*
 * Ties a consumer's property to its chargeable rates. The rate arrays start empty, never null.
 */
package nz.co.alvorio.android.model

class ConsumerProductRates(val consumerId: Int?) {
    var property: Property? = null
    var productRates = ProductRates()
}

class ProductRates {
    var chargeableRates: Array<ChargeableRate> = emptyArray()
}

class ChargeableRate {
    var name: String? = null
    var rates: Array<Rate> = emptyArray()
}
