/*
 * Mutable holder for one SummaryView, which stays null until a caller assigns it.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.dashboard.summary.SummaryView;

public final class DashboardSummaryHolder {
    public SummaryView summaryView;

    public DashboardSummaryHolder()
    {
    }
}
