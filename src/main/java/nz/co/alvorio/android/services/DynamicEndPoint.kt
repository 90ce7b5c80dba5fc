/*
 * Keeps the base URL in a volatile field, so a setUrl on any thread is seen by the next getUrl.
 */
package nz.co.alvorio.android.services

import retrofit.Endpoint

/**
 * The API address, a setting that may change while the app runs; Retrofit reads it on every call.
 */
class DynamicEndPoint(@Volatile private var address: String) : Endpoint {
    override fun getUrl() = address

    fun setUrl(url: String) {
        address = url
    }

    override fun getName() = "api"
}
