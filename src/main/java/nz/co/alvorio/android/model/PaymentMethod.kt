/*
 * A payment method whose equality and hash depend only on its id.
 */
package nz.co.alvorio.android.model

class PaymentMethod {
    var id: String? = null
    var paymentMethodType: String? = null
    var accountName: String? = null
    var isPreferred = false
    var isPayLaterType = false

    /** The same card: the same id, whichever is the default. */
    override fun equals(other: Any?) = other is PaymentMethod && other.id == id

    /**
     * A null id hashes to 0, and two methods with null ids are equal.
     */
    override fun hashCode() = id.hashCode()
}
