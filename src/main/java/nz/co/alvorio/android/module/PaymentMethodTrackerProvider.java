/*
 * Builds a new PaymentMethodTracker over the AppState from coreProvider on each get(); the
 * AppModule is stored but not read.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.PaymentMethodTracker;

public final class PaymentMethodTrackerProvider implements Factory {
    public final AppModule module;
    public final Provider<AppState> coreProvider;

    public PaymentMethodTrackerProvider(AppModule module, Provider<AppState> coreProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
    }

    @Override
    public final Object get() {
        return new PaymentMethodTracker(coreProvider.get());
    }
}
