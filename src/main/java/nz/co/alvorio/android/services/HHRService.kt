/*
 * A single-method interface, so a caller can pass a lambda or a method reference; both half-hour
 * calls share this signature.
 */
package nz.co.alvorio.android.services

import nz.co.alvorio.android.model.HalfHourUsage
import nz.co.alvorio.android.services.dto.ResponseWithResult
import rx.Observable

/**
 * The half-hour read call a repository takes: CustomerService.getHalfHourUsage or getSolarHalfHourUsage.
 */
fun interface HHRService {
    fun getHalfHourUsage(consumerId: Int, start: String, end: String): Observable<ResponseWithResult<List<HalfHourUsage>>>
}
