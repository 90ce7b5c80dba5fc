/*
 * Requests one transaction's status and converts it into a TransactionResult.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.TransactionResult
import nz.co.alvorio.android.services.PaymentService
import rx.Observable
import schedulers.SchedulerProvider

class TransactionStatusRepository(private val paymentService: PaymentService,
                                  private val schedulerProvider: SchedulerProvider) {

    fun getTransactionStatus(accountNumber:String, transactionId:Int):Observable<TransactionResult> {
        // The stream is not cached, so each call builds a fresh request. It runs on the io
        // scheduler and delivers on the main thread.
        return paymentService.getTransactionStatus(accountNumber, transactionId)
                .subscribeOn(schedulerProvider.io())
                .map { it.toModel() }
                .observeOn(schedulerProvider.mainThread())
    }

}
