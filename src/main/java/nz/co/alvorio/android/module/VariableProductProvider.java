/*
 * Serves two bindings by switchId. A switchId of 0 creates the analytics screen tracker for the
 * Variable Product screen from a lazily resolved service set. Any other value creates a
 * CustomerService proxy from the RestAdapter. The module and provider are untyped and cast in each
 * branch, so they must match the switchId chosen at construction.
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

import nz.co.alvorio.android.services.CustomerService;

import retrofit.RestAdapter;

public final class VariableProductProvider implements Factory {
    public final Provider provider;
    public final Object module;
    public final int switchId;

    public VariableProductProvider(Object module, Provider provider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0:
                // Case 0 needs provider to be a dagger.Lazy and module to be an AnalyticsConfig,
                // otherwise ClassCastException is thrown here.
                Set services = (Set) ((Lazy) provider).get();
                return ScreenTrackers.forScreen((AnalyticsConfig) module, services, "analyticsServices",
                        "Variable Product", services);
            default:
                // getClass() on the module throws NullPointerException when no ApiModule was
                // supplied; the module is not otherwise used.
                RestAdapter restAdapter = (RestAdapter) provider.get();
                ((ApiModule) module).getClass();
                CustomerService vendApiService = restAdapter.create(CustomerService.class);
                // A null proxy from create is turned into an immediate NullPointerException
                // carrying Dagger's message.
                Preconditions.checkNotNull(vendApiService, "Cannot return null from a non-@Nullable @Provides method");
                return vendApiService;
        }
    }
}
