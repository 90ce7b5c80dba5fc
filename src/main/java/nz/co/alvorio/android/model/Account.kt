/*
 * Models an account's properties, products and payment methods, and derives filtered views of them
 * afresh on each read.
 */
package nz.co.alvorio.android.model

import android.util.SparseArray
import java.util.Date

class Account {
    /**
     * Reading this before it is set throws.
     */
    lateinit var accountNumber: String
    var type: String? = null
    var isRestricted = false
    var experience: String? = null
    var accountUtilityType: String? = null
    var powerCopy: String? = null
    var powerCopyAcronym: String? = null
    var isInE322State = false
    var earliestStartDate: Date? = null
    var unreadNotificationCount = 0
    var properties: List<Property> = emptyList()
    var products: List<Product>? = null
    var accountReviews: List<Any>? = null
    var paymentMethods: List<PaymentMethod>? = null
    var billingPeriods: PeriodList? = null

    val activeProperties: List<Property>
        get() = properties.filter { it.isActive }

    /**
     * The first preferred method, or null when there is none or no list.
     */
    val preferredPaymentMethod: PaymentMethod?
        get() = paymentMethods?.firstOrNull { it.isPreferred }

    /**
     * True only for two or more active properties.
     */
    fun hasMultipleActiveProperties() = activeProperties.size > 1

    /**
     * A null list gives an empty result.
     */
    val payNowPaymentMethods: List<PaymentMethod>
        get() = paymentMethods.orEmpty().filter { !it.isPayLaterType }

    fun hasPaymentMethods() = !paymentMethods.isNullOrEmpty()

    /** The account's properties keyed by consumer id. */
    fun newPropertyNameMap() = SparseArray<Property>().also { map -> properties.forEach { map.put(it.consumerId, it) } }
}
