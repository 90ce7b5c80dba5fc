/*
 * Builds Retrofit RestAdapters: a full one for the signed API and a bare one for other endpoints.
 * Signing happens in SigningClient, which wraps the given client, so every request passes through
 * the consumer before the real client sends it.
 */
package nz.co.alvorio.android.module

import nz.co.alvorio.android.services.OAuthCredentialsProvider
import oauth.signpost.OAuthConsumer
import retrofit.Endpoint
import retrofit.Profiler
import retrofit.RequestInterceptor
import retrofit.RestAdapter
import retrofit.client.Client
import retrofit.converter.Converter

/**
 * Both overloads are JvmStatic, so Java callers pick one by argument count. The two-argument
 * version keeps Retrofit's default converter, interceptor and profiler.
 */
object RestAdapterProvider {
    /**
     * The API's adapter: requests go to the endpoint setting, carry the client-version query and
     * headers, are OAuth-signed, and their bodies are form-encoded by the converter.
     */
    @JvmStatic
    fun provideRestAdapter(
        endPoint: Endpoint, client: Client, consumer: OAuthConsumer, credentials: OAuthCredentialsProvider,
        interceptor: RequestInterceptor, converter: Converter, profiler: Profiler<*>
    ): RestAdapter = RestAdapter.Builder()
        .setEndpoint(endPoint)
        .setClient(SigningClient(client, consumer, credentials))
        .setRequestInterceptor(interceptor)
        .setConverter(converter)
        .setProfiler(profiler)
        .build()

    /**
     * An unsigned adapter, for services outside the customer API (app updates).
     */
    @JvmStatic
    fun provideRestAdapter(endPoint: Endpoint, client: Client): RestAdapter =
        RestAdapter.Builder().setEndpoint(endPoint).setClient(client).build()
}
