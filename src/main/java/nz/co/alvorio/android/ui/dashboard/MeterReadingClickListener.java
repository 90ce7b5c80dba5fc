/*
 * Click handler behind the no-info dashboard's action button that opens the meter-reading-done
 * screen, taking the consumer id from the fragment's binding and passing it as an extra only when
 * it is positive.
 */
package nz.co.alvorio.android.ui.dashboard;

import android.view.View;

import androidx.fragment.app.Fragment;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.ui.meter.MeterReadingDoneActivity;

import app.binding.FragmentBinding;

public final class MeterReadingClickListener implements View.OnClickListener {
    public final NoInfoDashboardFragment fragment;

    public MeterReadingClickListener(NoInfoDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentBinding fragmentBinding = fragment.dashboardPresenter;
        // The binding's resources must be an AppState or this cast throws.
        int consumerId = ((AppState) fragmentBinding.resources).getConsumerId();
        Fragment dashboard = (NoInfoDashboardFragment) fragmentBinding.fragment;
        // With a consumer id of zero or less the intent goes out without the extra.
        dashboard.startActivity(consumerId > 0 ?
                MeterReadingDoneActivity.newIntent(dashboard.getActivity())
                        .putExtra("extra_consumer_id", consumerId)
                :
                MeterReadingDoneActivity.newIntent(dashboard.getActivity()));
    }
}
