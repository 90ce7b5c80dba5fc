package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.services.dto.ResponseWithResult
import rx.functions.Func1

class PaymentDatesResultMapper : Func1<ResponseWithResult<PaymentDates>, PaymentDates> {
    override fun call(response: ResponseWithResult<PaymentDates>) = response.toModel()
}
