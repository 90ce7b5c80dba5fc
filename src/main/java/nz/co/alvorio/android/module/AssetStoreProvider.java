/*
 * Each get() builds a new JsonDeserializer from the AssetManager returned by
 * AssetsSwitchingProvider and the Gson returned by gsonProvider, so assets are read with the app's
 * configured Gson. The AppModule field is stored but not read here.
 */
package nz.co.alvorio.android.module;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.util.JsonDeserializer;

public final class AssetStoreProvider implements Factory {
    public final AssetsSwitchingProvider assetManagerProvider;
    public final Provider<Gson> gsonProvider;
    public final AppModule module;

    public AssetStoreProvider(AppModule module, AssetsSwitchingProvider assetManagerProvider, Provider gsonProvider) {
        this.module = module;
        this.assetManagerProvider = assetManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        return new JsonDeserializer((AssetManager) assetManagerProvider.get(), gsonProvider.get());
    }
}
