/*
 * Meant for an Rx map step, passing on only the envelope's data field.
 */
package mapping

import nz.co.alvorio.android.services.dto.ResponseWithResult
import rx.functions.Func1

/** Unwraps the server's envelope. */
class ApiResponseMapper<T> : Func1<ResponseWithResult<T>, T> {
    override fun call(response: ResponseWithResult<T>): T = response.data
}
