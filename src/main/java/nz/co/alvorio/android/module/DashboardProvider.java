/*
 * Serves two bindings by switchId. A switchId of 0 creates the analytics screen tracker for the
 * Dashboard screen from a lazily resolved service set. Any other value creates a PaymentService
 * proxy from the RestAdapter. The module and provider are untyped and cast in each branch, so each
 * instance must be built with the pair that matches its switchId.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import api.ApiModule;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import nz.co.alvorio.android.services.PaymentService;

import retrofit.RestAdapter;

public final class DashboardProvider implements Factory {
    public final Provider provider;
    public final Object module;
    public final int switchId;

    public DashboardProvider(Object module, Provider provider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0:
                // Case 0 casts provider to dagger.Lazy and module to AnalyticsConfig, and passes
                // the resolved set to forScreen in two argument positions.
                Set services = (Set) ((Lazy) provider).get();
                return ScreenTrackers.forScreen((AnalyticsConfig) module, services, "analyticsServices",
                        "Dashboard", services);
            default:
                // getClass() on the module throws NullPointerException when the ApiModule is
                // missing; otherwise the module plays no part in building the service.
                RestAdapter restAdapter = (RestAdapter) provider.get();
                ((ApiModule) module).getClass();
                PaymentService vendApiService = restAdapter.create(PaymentService.class);
                // Retrofit's create returns a proxy for the interface; this check turns a null
                // result into an immediate NullPointerException.
                Preconditions.checkNotNull(vendApiService, "Cannot return null from a non-@Nullable @Provides method");
                return vendApiService;
        }
    }
}
