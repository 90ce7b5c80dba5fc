/*
 * Returns a new DummyContentProvider on each get() call, with no dependencies to resolve.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.util.DummyContentProvider;

public final class UtilFactory implements Factory {
    public final AppModule module;

    public UtilFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new DummyContentProvider();
    }
}
