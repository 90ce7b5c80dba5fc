/*
 * Factory whose get() returns null on every call; the NullModule is stored but never read.
 */
package nz.co.alvorio.android.module;

import config.NullModule;
import dagger.internal.Factory;

public final class NullValueProvider implements Factory {
    public final NullModule module;

    public NullValueProvider(NullModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return null;
    }
}
