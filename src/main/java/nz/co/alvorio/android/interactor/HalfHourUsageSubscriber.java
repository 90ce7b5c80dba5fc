/*
 * Delivers each emitted list of half-hour usage to the callback unchanged. On error the callback
 * is not called, so a caller waiting on it gets no signal of failure.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import nz.co.alvorio.android.model.HalfHourUsage;

public final class HalfHourUsageSubscriber implements rx.Observer<List<HalfHourUsage>> {

    public final HalfHourUsageInteractor.HalfHourUsageCallback listener;
    /**
     * Used only to reach the interactor's crash reporter.
     */
    public final HalfHourUsageInteractor interactor;

    public HalfHourUsageSubscriber(final HalfHourUsageInteractor interactor, final HalfHourUsageInteractor.HalfHourUsageCallback listener) {

        super();

        this.interactor = interactor;
        this.listener = listener;
    }

    @Override
    public void onNext(final List<HalfHourUsage> halfHourUsages) {
        listener.onUsageLoaded(halfHourUsages);
    }

    @Override
    public void onError(final Throwable throwable) {
        interactor.crashReporter.report(throwable);
    }

    @Override
    public void onCompleted() {
    }
}
