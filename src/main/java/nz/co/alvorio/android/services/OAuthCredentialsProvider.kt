/*
 * Subclasses supply four strings: the token pair may be null, while the consumer key and secret
 * are declared non-null.
 */
package nz.co.alvorio.android.services

/**
 * The consumer pair that identifies the app and the token pair that identifies the signed-in user.
 */
abstract class OAuthCredentialsProvider {
    abstract fun getAccessToken(): String?
    abstract fun getAccessTokenSecret(): String?
    abstract fun getConsumerKey(): String
    abstract fun getConsumerSecret(): String
}
