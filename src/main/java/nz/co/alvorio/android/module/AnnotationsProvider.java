/*
 * One factory class serves two bindings, picked by the switchId fixed at construction. A switchId
 * of 0 builds the analytics screen tracker for the Annotations screen from a lazily resolved set
 * of analytics services. Any other value creates a TouService from a RestAdapter and wraps it in a
 * CachingTouService. The module and provider fields are untyped, so each branch casts them to the
 * type it needs.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.Set;

import analytics.AnalyticsConfig;
import api.ApiModule;
import dagger.internal.Factory;
import dagger.Lazy;
import javax.inject.Provider;

import nz.co.alvorio.android.services.TouService;

import retrofit.RestAdapter;

public final class AnnotationsProvider implements Factory {
    public final Provider provider;
    public final Object module;
    public final int switchId;

    public AnnotationsProvider(Object module, Provider provider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0:
                // Branch 0 needs provider to also be a dagger.Lazy and module to be an
                // AnalyticsConfig; a mismatch fails with ClassCastException when get() runs.
                Set services = (Set) ((Lazy) provider).get();
                return ScreenTrackers.forScreen((AnalyticsConfig) module, services, "analyticsServices",
                        "Annotations", services);
            default:
                // getClass() on the module throws NullPointerException if no ApiModule was
                // supplied, so a missing module fails before the service is created.
                RestAdapter restAdapter = (RestAdapter) provider.get();
                ((ApiModule) module).getClass();
                return new CachingTouService(restAdapter.create(TouService.class));
        }
    }
}
