/*
 * Receives half-hour usages for the daily usage screen, stores them on the current property and
 * redraws the day at the graph's centre bar through the daily usage presenter.
 */
package nz.co.alvorio.android.presenter;

import java.util.List;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.interactor.HalfHourUsageInteractor;
import nz.co.alvorio.android.model.DailyUsage;
import nz.co.alvorio.android.model.HalfHourUsage;
import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment;

public final class DailyUsageListPresenter implements HalfHourUsageInteractor.HalfHourUsageCallback {

    public final DailyUsagePresenter presenter;
    public final AppState session;

    public DailyUsageListPresenter(DailyUsagePresenter presenter, AppState session) {
        this.presenter = presenter;
        this.session = session;
    }

    @Override
    public void onUsageLoaded(List<HalfHourUsage> usages) {

        Property property = session.getCurrentProperty();
        // Without a current property the usages are dropped and nothing is redrawn.
        if ( property == null )
            return;

        property.setHalfHourUsages(usages);

        DailyUsageFragment fragment = presenter.fragment;
        List dailyUsages = fragment.usageAdapter.getUsages();
        int currentPosition = fragment.usageGraph.getCenterBarPosition();
        // getOrNull returns null for a position outside the list, so a centre position of 5 on a
        // three-item list ends here without redrawing.
        DailyUsage dailyUsage = (DailyUsage) kotlin.collections.CollectionsKt.getOrNull(dailyUsages, currentPosition);
        if ( dailyUsage == null )
            return;

        presenter.showDailyUsage(dailyUsage);
    }
}
