/*
 * Generic base for the single-payload answers here; each subclass only fixes T, and toModel hands
 * back the same data object.
 */
package nz.co.alvorio.android.services.dto

/**
 * The server's envelope: `{"data": ...}`.
 */
open class ResponseWithResult<T>(@JvmField val data: T) : BaseResponse() {
    fun toModel(): T = data
}
