/*
 * Builds a server-named error from the JSON body of a failed HTTP response, or gives null so the
 * caller falls back to an HttpError.
 */
package nz.co.alvorio.android.services.exception

import retrofit.RetrofitError

/**
 * An error the server names in its response body: `{"errorCode": 1006, "errorMessage": "...", "url": "..."}`.
 */
class AlvorioKnownError(
    cause: Throwable,
    errorCode: AlvorioErrorCode?,
    val errorMessage: String?,
    val url: String?
) : AbstractServiceError(errorMessage, cause, errorCode) {

    /**
     * Target shape for getBodyAs; every field may be absent.
     */
    private class Body {
        var errorCode: Int? = null
        var errorMessage: String? = null
        var url: String? = null
    }

    companion object {
        fun from(error: RetrofitError): AlvorioKnownError? {
            // A body that cannot be read as this shape counts as no body rather than as a new
            // failure.
            val body = try {
                error.getBodyAs(Body::class.java) as Body?
            } catch (e: RuntimeException) {
                null
            }
            // A body with only a url, or with none of the fields, is not treated as a named error.
            if (body == null || (body.errorCode == null && body.errorMessage == null)) return null
            // A numeric code missing from the enum, or no code at all, keeps the message but
            // leaves errorCode null.
            return AlvorioKnownError(error, AlvorioErrorCode.values().firstOrNull { it.errorCode == body.errorCode }, body.errorMessage, body.url)
        }
    }
}
