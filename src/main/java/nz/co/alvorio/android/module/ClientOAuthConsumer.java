/*
 * Signpost OAuth consumer that signs Retrofit requests by adapting each one into an
 * HttpRequestAdapter before signing.
 */
package nz.co.alvorio.android.module;

import oauth.signpost.AbstractOAuthConsumer;

import retrofit.client.Request;

class ClientOAuthConsumer extends AbstractOAuthConsumer {
    final ClientModule outer;

    public ClientOAuthConsumer(ClientModule clientModule, String consumerKey, String consumerSecret) {
        super(consumerKey, consumerSecret);
        this.outer = clientModule;
    }

    @Override
    public final HttpRequestAdapter wrap(Object request) {
        // Only retrofit.client.Request is accepted; any other object is rejected with an
        // IllegalArgumentException that names the expected class.
        if (!(request instanceof Request)) {
            throw new IllegalArgumentException("This consumer expects requests of type " + Request.class.getName());
        } else {
            Request retrofitRequest = (Request) request;
            return new HttpRequestAdapter(retrofitRequest);
        }
    }
}
