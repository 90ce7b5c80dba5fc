/*
 * Sends a payment amount update through CustomerService and exposes the reply as an Observable.
 * The request runs on the io scheduler, each PaymentAmountDTO is reduced to its data, and results
 * are delivered on the ui scheduler.
 */
package nz.co.alvorio.android.repository

import adapters.FuncAdapter
import schedulers.SchedulerProvider
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.PaymentAmountDTO
import nz.co.alvorio.android.services.dto.UpdatePaymentAmountRequestDTO
import nz.co.alvorio.android.services.dto.UpdatedPaymentAmountResponse

class PaymentAmountRepository(private val customerService: CustomerService, private val schedulerProvider: SchedulerProvider) {
    fun updatePaymentAmount(amount: Double, id: String): rx.Observable<out UpdatedPaymentAmountResponse> {
        // The service takes the id first and the wrapped amount second, the reverse of this
        // method's parameters.
        return this.customerService.updatePaymentAmount(id, UpdatePaymentAmountRequestDTO(amount)).subscribeOn(this.schedulerProvider.io()).map(FuncAdapter({ dto: PaymentAmountDTO -> dto.data })).observeOn(this.schedulerProvider.ui());
    }
}
