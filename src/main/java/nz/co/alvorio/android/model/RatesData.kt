/*
 * Holds rates data: named rate groups in several categories, each rate listing what it includes,
 * plus the best product and a disclaimer. The disclaimer and rate lists default to empty rather
 * than null.
 */
package nz.co.alvorio.android.model

class RatesData {
    var rateTypes = RateTypes()
    var bestProduct: Product? = null
    var disclaimer = ""
}

class RateTypes {
    var baseRates: Array<Rates>? = null
    var specialRates: Array<Rates>? = null
    var bestRates: Array<Rates>? = null
    var months: Array<String>? = null
}

class Rates {
    var name: String? = null
    var rates: Array<Rate> = emptyArray()
}

class Rate {
    var name: String? = null
    var inclusive: Array<String> = emptyArray()
}
