/*
 * A failed HTTP response whose body names no error, kept with its status code.
 */
package nz.co.alvorio.android.services.exception

class HttpError(cause: Throwable, val status: Int) : AbstractServiceError(cause.message, cause)
