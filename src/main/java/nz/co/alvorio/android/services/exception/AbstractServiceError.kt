/*
 * Turns any throwable from a service call into this one type, so screens can branch on its kind.
 * from keeps an error that already is one and maps Retrofit network failures and IOExceptions to
 * NetworkError. It maps HTTP failures to the error named in the response body when there is one,
 * and otherwise to HttpError with the status.
 */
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

    /**
     * With a null errorCode this is false for every code.
     */
    fun hasCode(code: AlvorioErrorCode) = errorCode == code

    private class UnexpectedError(cause: Throwable) : AbstractServiceError(cause.message, cause)

    companion object {
        @JvmStatic
        fun from(error: Throwable): AbstractServiceError = when {
            error is AbstractServiceError -> error
            error is RetrofitError && error.kind == RetrofitError.Kind.NETWORK -> NetworkError(error)
            error is RetrofitError && error.kind == RetrofitError.Kind.HTTP -> AlvorioKnownError.from(error) ?: HttpError(error, error.response.status)
            error is IOException -> NetworkError(error)
            else -> UnexpectedError(error)
        }
    }
}
