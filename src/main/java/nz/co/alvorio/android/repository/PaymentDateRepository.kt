/*
 * Reads payment dates and submits a new payment date for an external id through CustomerService,
 * without caching. Every call builds a new stream that requests on the io scheduler and delivers
 * on the main thread.
 */
package nz.co.alvorio.android.repository

import java.util.Date
import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.UpdatePaymentDateRequestDTO
import nz.co.alvorio.android.services.dto.UpdatedPaymentDate
import rx.Observable
import schedulers.SchedulerProvider

class PaymentDateRepository(
    private val customerService: CustomerService,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Mapping comes before observeOn, so PaymentDatesResultMapper runs on the io scheduler.
     */
    fun getPaymentDates(externalId: String): Observable<PaymentDates> {
        return customerService
            .getPaymentDates(externalId)
            .subscribeOn(schedulerProvider.io())
            .map(PaymentDatesResultMapper())
            .observeOn(schedulerProvider.mainThread())
    }

    fun updatePaymentDate(externalId: String, paymentDate: Date): Observable<UpdatedPaymentDate> {

        // The Date is wrapped in a request DTO, which is what the service call takes.
        val updatePaymentDateRequestDTO = UpdatePaymentDateRequestDTO(paymentDate)

        // The mapper runs on the io scheduler; only the result is delivered on the main thread.
        return customerService
            .updatePaymentDate(externalId, updatePaymentDateRequestDTO)
            .subscribeOn(schedulerProvider.io())
            .map(UpdatePaymentDateResultMapper())
            .observeOn(schedulerProvider.mainThread())
    }
}
