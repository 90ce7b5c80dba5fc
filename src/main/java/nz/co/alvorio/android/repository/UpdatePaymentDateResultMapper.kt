package nz.co.alvorio.android.repository

import nz.co.alvorio.android.services.dto.ResponseWithResult
import nz.co.alvorio.android.services.dto.UpdatedPaymentDate
import rx.functions.Func1

class UpdatePaymentDateResultMapper : Func1<ResponseWithResult<UpdatedPaymentDate>, UpdatedPaymentDate> {
    override fun call(response: ResponseWithResult<UpdatedPaymentDate>) = response.toModel()
}
