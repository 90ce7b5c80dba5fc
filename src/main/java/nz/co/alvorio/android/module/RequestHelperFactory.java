/*
 * Creates a new RequestHelper on each get() call, around the AssetStore obtained from the stored
 * AssetStoreProvider.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;

public final class RequestHelperFactory implements Factory {
    public final AssetStoreProvider assetStoreProvider;

    public RequestHelperFactory(mocks.MockServiceModule module, AssetStoreProvider assetStoreProvider) {
        this.assetStoreProvider = assetStoreProvider;
    }

    @Override
    public Object get() {
        // The cast throws ClassCastException if that provider yields anything other than an
        // AssetStore.
        return new request.RequestHelper((nz.co.alvorio.android.util.AssetStore) this.assetStoreProvider.get());
    }
}
