/*
 * The envelope for updatePaymentAmount's reply, with the payload under data.
 */
package nz.co.alvorio.android.services.dto

class PaymentAmountDTO(data: UpdatedPaymentAmountResponse) : ResponseWithResult<UpdatedPaymentAmountResponse>(data)
