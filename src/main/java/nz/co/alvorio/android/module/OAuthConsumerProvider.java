/*
 * Dagger factory that builds an OAuth consumer. It takes the consumer key and secret from an
 * injected OAuthCredentialsProvider and sets the consumer up to sign with HMAC-SHA1 in the
 * Authorization header.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.services.OAuthCredentialsProvider;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.signature.AuthorizationHeaderSigningStrategy;
import oauth.signpost.signature.HmacSha1MessageSigner;

public final class OAuthConsumerProvider
  implements Factory
{
  public final ClientModule module;
  public final Provider<OAuthCredentialsProvider> credentialsProvider;

  public OAuthConsumerProvider(ClientModule module, Provider<OAuthCredentialsProvider> credentialsProvider)
  {
    this.module = module;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public final Object get()
  {
    OAuthCredentialsProvider provider = this.credentialsProvider.get();
    AbstractOAuthConsumer consumer = new ClientOAuthConsumer(module, provider.getConsumerKey(), provider.getConsumerSecret());
    // In Signpost, the signing strategy decides where the signature goes and the message signer
    // decides how it is computed. Both are set before the consumer is returned, so every request
    // it signs uses that scheme.
    consumer.setSigningStrategy(new AuthorizationHeaderSigningStrategy());
    consumer.setMessageSigner(new HmacSha1MessageSigner());
    return consumer;
  }
}
