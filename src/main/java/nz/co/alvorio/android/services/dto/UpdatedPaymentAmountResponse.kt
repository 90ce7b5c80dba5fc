/*
 * Answer carrying the payment amount now in effect after an update.
 */
package nz.co.alvorio.android.services.dto

class UpdatedPaymentAmountResponse(val paymentAmount: Double)
