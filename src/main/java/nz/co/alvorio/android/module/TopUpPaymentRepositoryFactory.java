/*
 * Returns, by classId, either a screen tracker labelled Main Menu or a TopUpPaymentRepository
 * built from a PaymentService and a scheduler. The untyped fields change role with the branch.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

import nz.co.alvorio.android.repository.TopUpPaymentRepository;
import nz.co.alvorio.android.services.PaymentService;

public final class TopUpPaymentRepositoryFactory implements Factory {
    // Selects which binding this factory provides.
    public final int classId;
    public final Object module;
    public final javax.inject.Provider schedulerProvider;

    public TopUpPaymentRepositoryFactory(Object module, javax.inject.Provider schedulerProvider, int classId) {
        this.classId = classId;
        this.module = module;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Branch 0 needs module to be an AnalyticsConfig and schedulerProvider to be a dagger.Lazy
        // that yields a Set.
        if (this.classId == 0) {
            Set set = (Set) ((dagger.Lazy) this.schedulerProvider).get();
            // The resolved Set is passed as both the second and the fifth argument.
            return ScreenTrackers.forScreen((analytics.AnalyticsConfig) this.module, set, "analyticsServices", "Main Menu", set);
        } else {
            // Any non-zero classId comes here. Then module must be a Provider of PaymentService
            // and schedulerProvider a Provider of SchedulerProvider, or the casts throw.
            PaymentService service = (PaymentService) ((javax.inject.Provider) this.module).get();
            schedulers.SchedulerProvider scheduler = (schedulers.SchedulerProvider) this.schedulerProvider.get();
            return new TopUpPaymentRepository(service, scheduler);
        }
    }
}
