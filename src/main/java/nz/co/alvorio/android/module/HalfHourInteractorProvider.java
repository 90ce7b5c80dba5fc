package nz.co.alvorio.android.module;

import nz.co.alvorio.android.interactor.HalfHourUsageInteractor;
import nz.co.alvorio.android.repository.HalfHourReadRepository;
import reporting.CrashReporter;

/**
 * Each get() builds a new HalfHourUsageInteractor. The repository and crash reporter are fetched
 * from their providers at that moment.
 */
public final class HalfHourInteractorProvider implements Y3.b_2 {
    public final DailyUsageFragmentsHolder holder;

    public final Z3.a_2<HalfHourReadRepository> repositoryProvider;

    public final Z3.a_2<CrashReporter> crashReporterProvider;

    public HalfHourInteractorProvider(DailyUsageFragmentsHolder holder, Z3.a_2<HalfHourReadRepository> repositoryProvider, Z3.a_2<CrashReporter> crashReporterProvider) {
        this.holder = holder;
        this.repositoryProvider = repositoryProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    @Override
    public final Object get() {
        return new HalfHourUsageInteractor(repositoryProvider.get(), crashReporterProvider.get());
    }
}
