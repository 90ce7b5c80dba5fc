/*
 * Creates a new HalfHourUsageInteractor on every get() from a HalfHourReadRepository and a
 * CrashReporter, fetching each from its provider at call time.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.interactor.HalfHourUsageInteractor;
import nz.co.alvorio.android.repository.HalfHourReadRepository;
import crashreporting.CrashReporter;

public final class HalfHourInteractorProvider implements Factory {
    public final DailyUsageFragmentsHolder holder;

    public final javax.inject.Provider<HalfHourReadRepository> repositoryProvider;

    public final javax.inject.Provider<CrashReporter> crashReporterProvider;

    public HalfHourInteractorProvider(DailyUsageFragmentsHolder holder, javax.inject.Provider<HalfHourReadRepository> repositoryProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
        this.holder = holder;
        this.repositoryProvider = repositoryProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    @Override
    public final Object get() {
        // The repository is fetched before the crash reporter because Java evaluates arguments
        // left to right; if either provider throws, no interactor is built.
        return new HalfHourUsageInteractor(repositoryProvider.get(), crashReporterProvider.get());
    }
}
