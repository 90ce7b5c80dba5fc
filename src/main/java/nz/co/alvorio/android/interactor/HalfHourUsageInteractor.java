/*
 * Holds the half-hour read repository and crash reporter used for loading half-hour usage, with a
 * subscription that starts as an active BooleanSubscription.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import nz.co.alvorio.android.model.HalfHourUsage;
import nz.co.alvorio.android.repository.HalfHourReadRepository;
import crashreporting.CrashReporter;

/**
 * HalfHourUsageSubscriber sends errors to the crashReporter.
 */
public final class HalfHourUsageInteractor {
    public final HalfHourReadRepository repository;
    /**
     * HalfHourUsageSubscriber reads this field directly when it reports load errors.
     */
    public final CrashReporter crashReporter;

    public rx.Subscription subscription;

    public HalfHourUsageInteractor(final HalfHourReadRepository repository, final CrashReporter crashReporter) {
        super();

        this.subscription = new rx.subscriptions.BooleanSubscription();
        this.repository = repository;
        this.crashReporter = crashReporter;
    }

    /**
     * Receives only successful results. Errors from HalfHourUsageSubscriber go to the crash
     * reporter and not here.
     */
    public interface HalfHourUsageCallback {
        void onUsageLoaded(final List<HalfHourUsage> usageList);
    }
}
