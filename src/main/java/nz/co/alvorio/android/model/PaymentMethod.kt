package nz.co.alvorio.android.model

class PaymentMethod {
    var id: String? = null
    var paymentMethodType: String? = null
    var accountName: String? = null
    var isPreferred = false
    var isPayLaterType = false
}
