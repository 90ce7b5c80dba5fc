/*
 * Base class for replies carrying an optional server message, which is null when absent.
 */
package nz.co.alvorio.android.services.dto

open class BaseResponse {
    var message: String? = null
}
