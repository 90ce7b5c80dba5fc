/*
 * Request body for a top-up: the amount owing and the chosen payment method's id and type.
 */
package nz.co.alvorio.android.services.dto

class TopUpPaymentDTO(val amountOwing: Double, val paymentMethodId: String, val paymentMethodType: String)
