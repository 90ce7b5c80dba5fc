package nz.co.alvorio.android.module;

import dagger.internal.Factory;

/**
 * Supplies a new RequestHelper on every call. No instance is shared.
 */
public final class RequestHelperFactory implements Factory {
    public final AssetStoreProvider gsonProvider;

    public RequestHelperFactory(mocks.MockServiceModule module, AssetStoreProvider gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // The field named gsonProvider is what supplies the AssetStore here.
        return new request.RequestHelper((nz.co.alvorio.android.util.AssetStore) this.gsonProvider.get());
    }
}
