/*
 * Retrofit interceptor that adds three things to each outgoing request: the client version as a
 * query parameter, a fixed User-Agent header and a JSON Accept header. Both strings stay fixed for
 * the life of the instance.
 */
package nz.co.alvorio.android.module;

import retrofit.RequestInterceptor;

public final class ClientVersionInterceptor implements RequestInterceptor {
    public final String clientVersion;
    public final String userAgent;

    public ClientVersionInterceptor(String clientVersion, String userAgent) {
        this.clientVersion = clientVersion;
        this.userAgent = userAgent;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addQueryParam("client_version", clientVersion);
        request.addHeader("User-Agent", userAgent);
        request.addHeader("Accept", "application/json");
    }
}
