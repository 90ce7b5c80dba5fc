/*
 * Puts OAuth signing in front of any Retrofit client.
 */
package nz.co.alvorio.android.module

import nz.co.alvorio.android.services.OAuthCredentialsProvider
import oauth.signpost.OAuthConsumer
import retrofit.client.Client
import retrofit.client.Request

/**
 * Signs each request with the consumer and the signed-in user's token (OAuth 1.0a), then sends it.
 */
class SigningClient(private val client: Client, private val consumer: OAuthConsumer, private val credentials: OAuthCredentialsProvider) : Client {
    /**
     * Setting the token and signing are locked together on the consumer, so no other caller
     * holding this consumer can change the token between the two steps. The network call runs only
     * after the lock is released.
     */
    override fun execute(request: Request) = synchronized(consumer) {
        consumer.setTokenWithSecret(credentials.getAccessToken(), credentials.getAccessTokenSecret())
        consumer.sign(request).unwrap() as Request
    }.let { client.execute(it) }
}
