/*
 * Adapts a Retrofit request to signpost's HttpRequest interface so that an OAuthConsumer can sign
 * it.
 */
package nz.co.alvorio.android.module

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import oauth.signpost.http.HttpRequest
import retrofit.client.Header
import retrofit.client.Request

/**
 * A Retrofit request as signpost sees it. Retrofit requests are immutable, so unwrap() gives a new
 * request carrying the headers signpost set.
 */
class HttpRequestAdapter(private val request: Request) : HttpRequest {
    private var url = request.url
    /**
     * Copies the headers in their order. A name that repeats in the request keeps only its last
     * value, since the map holds one value per name.
     */
    private val headers = LinkedHashMap<String, String>().apply { request.headers.forEach { put(it.name, it.value) } }
    /**
     * Reads the whole body into memory once, so getMessagePayload can hand out a fresh stream on
     * each call. It is null when the request has no body.
     */
    private val body = request.body?.let { ByteArrayOutputStream().apply { it.writeTo(this) }.toByteArray() }

    override fun getMethod(): String = request.method

    override fun getRequestUrl() = url

    override fun setRequestUrl(url: String) {
        this.url = url
    }

    override fun setHeader(name: String, value: String) {
        headers[name] = value
    }

    override fun getHeader(name: String) = headers[name]

    override fun getAllHeaders(): Map<String, String> = headers

    override fun getMessagePayload(): InputStream? = body?.let { ByteArrayInputStream(it) }

    override fun getContentType(): String? = request.body?.mimeType()

    /**
     * Builds the request from the possibly replaced url and the edited headers, but passes the
     * original body object on unchanged.
     */
    override fun unwrap(): Any = Request(request.method, url, headers.map { Header(it.key, it.value) }, request.body)
}
