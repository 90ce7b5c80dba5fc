/*
 * Exposes the app's Resources to the graph. The static provideResources can also be called
 * directly, and get delegates to it, reading the module's context each time.
 */
package nz.co.alvorio.android.module;

import android.content.res.Resources;
import dagger.internal.Factory;

/** Yields the application's resources from the app module. */
public final class ResourcesFactory implements Factory {

    public final AppModule module;

    public ResourcesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return provideResources(module);
    }

    public static Resources provideResources(AppModule module) {
        return module.context.getResources();
    }
}
