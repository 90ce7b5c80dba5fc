package nz.co.alvorio.android.repository

import adapters.FuncAdapter
import scheduling.SchedulerProvider
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.PaymentAmountDTO
import nz.co.alvorio.android.services.dto.UpdatePaymentAmountRequestDTO
import nz.co.alvorio.android.services.dto.UpdatedPaymentAmountResponse

class PaymentAmountRepository(private val customerService: CustomerService, private val schedulerProvider: SchedulerProvider) {
    /**
     * The amount goes into the request DTO and the id is passed separately; only the response's
     * data field is emitted.
     */
    fun updatePaymentAmount(amount: Double, id: String): x6.c_2<out UpdatedPaymentAmountResponse> {
        return this.customerService.updatePaymentAmount(id, UpdatePaymentAmountRequestDTO(amount)).l(this.schedulerProvider.io()).e(FuncAdapter({ dto: PaymentAmountDTO -> dto.data })).f(this.schedulerProvider.ui());
    }
}
