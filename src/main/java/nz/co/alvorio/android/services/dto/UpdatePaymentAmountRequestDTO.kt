/*
 * Request body with the new regular payment amount; the mock customer service echoes it straight
 * back.
 */
package nz.co.alvorio.android.services.dto

class UpdatePaymentAmountRequestDTO(val amount: Double)
