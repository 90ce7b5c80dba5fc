package nz.co.alvorio.android.services.exception

import java.io.IOException
import retrofit.RetrofitError

/**
 * A failed service call, sorted by kind: a known server error, an HTTP status or a network failure.
 */
abstract class AbstractServiceError(
    message: String?,
    cause: Throwable?,
    val errorCode: AlvorioErrorCode? = null
) : Exception(message, cause) {

    fun hasCode(code: AlvorioErrorCode) = errorCode == code

    private class UnexpectedError(cause: Throwable) : AbstractServiceError(cause.message, cause)

    companion object {
        @JvmStatic
        fun from(t: Throwable): AbstractServiceError = when {
            t is AbstractServiceError -> t
            t is RetrofitError && t.kind == RetrofitError.Kind.NETWORK -> NetworkError(t)
            t is RetrofitError && t.kind == RetrofitError.Kind.HTTP -> AlvorioKnownError.from(t) ?: HttpError(t, t.response.status)
            t is IOException -> NetworkError(t)
            else -> UnexpectedError(t)
        }
    }
}
