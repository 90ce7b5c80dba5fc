/*
 * Chooses by classId between a Payment Terms screen tracker and a HomeNavigator built from a
 * HomeActivityHolder's activity and a NavigationRepository.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import dagger.internal.Factory;
import java.util.Set;

public final class PaymentTermsFactory implements Factory {
    // Selects which binding this factory provides.
    public final int classId;
    public final Object module;
    public final javax.inject.Provider repositoryProvider;

    public PaymentTermsFactory(Object module, javax.inject.Provider repositoryProvider, int classId) {
        this.classId = classId;
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        if (classId == 0) {
            // For classId 0, repositoryProvider must also implement dagger.Lazy and yield a Set.
            Set set = (Set) ((dagger.Lazy) repositoryProvider).get();
            return ScreenTrackers.forScreen((analytics.AnalyticsConfig) module, set, "analyticsServices", "Payment Terms", set);
        }
        // Reached for every classId except 0. Here module must be a HomeActivityHolder and
        // repositoryProvider a Provider of NavigationRepository.
        home.NavigationRepository repository = (home.NavigationRepository) repositoryProvider.get();
        return new home.HomeNavigator(((HomeActivityHolder) module).activity, repository);
    }
}
