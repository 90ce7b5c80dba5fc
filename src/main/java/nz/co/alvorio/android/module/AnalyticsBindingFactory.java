/*
 * Supplies one of two analytics bindings, chosen by kind. Kind 0 wraps the provider's single value
 * in an immutable one-element set. Any other kind reads a set from the provider and builds the
 * "Screen" CategoryTracker over it.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import java.util.Collections;
import java.util.Set;

import analytics.AnalyticsConfig;
import javax.inject.Provider;

/**
 * kind 0 puts the one analytics backend into the backend set; kind 1 is the screen tracker over
 * that set.
 */
public final class AnalyticsBindingFactory implements Factory {
    public final AnalyticsConfig config;
    public final Provider provider;
    public final int kind;

    public AnalyticsBindingFactory(AnalyticsConfig config, Provider provider, int kind) {
        this.config = config;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return Collections.singleton(provider.get());
        }
        // For any kind other than 0, the provider must yield a Set, or this cast throws
        // ClassCastException.
        Set set = (Set) provider.get();
        return new model.CategoryTracker("Screen", set);
    }
}
