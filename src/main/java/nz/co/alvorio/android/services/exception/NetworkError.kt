/*
 * A call that failed in transport or with an IOException; the message comes from the cause.
 */
package nz.co.alvorio.android.services.exception

class NetworkError(cause: Throwable) : AbstractServiceError(cause.message, cause)
