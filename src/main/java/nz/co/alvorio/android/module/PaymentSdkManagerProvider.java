/*
 * Exposes PaymentSdkManager to the home-screen graph as a raw Factory, so get returns Object and
 * callers cast the result. Each manager is handed module.homeActivity as it stands when get runs,
 * along with four provided dependencies.
 */
package nz.co.alvorio.android.module;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.core.AppState;
import payment.PaymentSdkManager;
import org.greenrobot.eventbus.EventBus;
import analytics.AnalyticsTracker;

/**
 * Builds a new PaymentSdkManager on every call, tied to the HomeActivity held by the module.
 */
public final class PaymentSdkManagerProvider implements Factory {
    public final HomeActivityHolder module;
    /**
     * Supplies the EventBus, which is passed third to the manager.
     */
    public final Provider<EventBus> settingsProvider;
    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<AppState> coreProvider;
    public final Provider<Context> contextProvider;

    /**
     * The parameter order is module, context, event bus, app state, tracker. This differs from the
     * field order, so positional callers must follow this list.
     */
    public PaymentSdkManagerProvider(HomeActivityHolder module, Provider<Context> contextProvider,
            Provider<EventBus> settingsProvider,
            Provider<AppState> coreProvider,
            Provider<AnalyticsTracker> trackerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.coreProvider = coreProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are resolved in this order before construction: context, settings, app
        // state, tracker. The activity comes from the module, not from a provider.
        Context context = contextProvider.get();
        EventBus settings = settingsProvider.get();
        AppState core = coreProvider.get();
        AnalyticsTracker tracker = trackerProvider.get();
        // The manager takes its arguments in the order activity, context, event bus, app state,
        // tracker.
        return new PaymentSdkManager(module.homeActivity, context, settings, core, tracker);
    }
}
