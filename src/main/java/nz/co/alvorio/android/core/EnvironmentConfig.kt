/*
 * environment fulfils ApiClient. endPoint reads the api_endpoint string on every call and wraps it
 * in a new DynamicEndPoint, whichever environment is set.
 */
package nz.co.alvorio.android.core

import android.content.Context
import api.ApiClient
import nz.co.alvorio.android.R
import nz.co.alvorio.android.services.DynamicEndPoint

/**
 * The chosen environment with the context that reads its settings; the API address is the api_endpoint setting.
 */
class EnvironmentConfig(override val environment: Environment, val context: Context) : ApiClient {
    fun endPoint() = DynamicEndPoint(context.getString(R.string.api_endpoint))
}
