/*
 * Sends a top-up payment and converts the response into a TransactionResult.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.TransactionResult
import nz.co.alvorio.android.services.PaymentService
import nz.co.alvorio.android.services.dto.TopUpPaymentDTO
import rx.Observable
import schedulers.SchedulerProvider

class TopUpPaymentRepository(private val paymentService:PaymentService, private val schedulerProvider: SchedulerProvider) {

    fun makeTopUpPayment(topUpId:String, paymentData: TopUpPaymentDTO):Observable<TransactionResult> {
        // The amount, payment method id and method type come from paymentData. Nothing is cached,
        // so each call builds a new request stream.
        return with(paymentData) {
            paymentService.makeTopUpPayment(topUpId, amountOwing, paymentMethodId, paymentMethodType)
                    .subscribeOn(schedulerProvider.io())
                    .map { it.toModel() }
                    .observeOn(schedulerProvider.mainThread())
        }
    }

}
