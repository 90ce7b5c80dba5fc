/*
 * Finishes the first half of a row's chevron flip when the row leaves day view. Once the chevron
 * reaches -90 degrees, it redraws the row in the controller's current mode. It then pushes that
 * mode to the shared view state, the presenter and the later rows, and logs the switch. Finally it
 * swings the chevron from 90 back to 0. The holder's inputLocked and animating flags bracket the
 * whole flip, and PeriodValueUpdater reads them to cancel dollar animations while the flip runs.
 */
package periodrow;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import balancepresenter.BalancePresenter;
import balancestate.BalanceViewState;
import nz.co.alvorio.android.core.SessionData;
import nz.co.alvorio.android.ui.dashboard.BalanceFragment;
import viewanimation.ViewAnimatorListener;

public final class CloseFlipListener extends ViewAnimatorListener
{
    public final PeriodRowHolder rowHolder;

    public CloseFlipListener(PeriodRowHolder rowHolder)
    {
        this.rowHolder = rowHolder;
    }

    @Override
    public final void onEnd(View view)
    {
        // Input is released when the first half ends, but animating stays true until the second
        // half finishes, so dollar animations are still cancelled in between.
        rowHolder.inputLocked = false;
        rowHolder.animating = true;

        PeriodRowController controller = rowHolder.controller;
        // onClick toggled expanded before the flip began, so this redraws the row in its new mode;
        // refresh forces expanded to false for periods that are not open.
        controller.refresh(controller.expanded);
        boolean showDays = controller.expanded;
        BalanceViewState balanceViewState = controller.rowHolder.balanceViewState;
        balanceViewState.showingDays = showDays;

        // Apply the new mode to every row from the first partially paid period on
        BalanceFragment balanceFragment = balanceViewState.balanceFragment;
        // Without a fragment or a loaded balance, only this row and balanceViewState take the new
        // mode.
        if (balanceFragment != null) {
            BalancePresenter presenter = balanceFragment.presenter;
            SessionData sessionData = presenter.sessionData;
            if (sessionData.getBalance() != null) {
                presenter.periodState.showingDays = showDays;
                int index = sessionData.getBalance().indexOfFirstPartiallyPaidPeriodP4();
                BalanceFragment fragment = presenter.fragment;
                // Indexes with no row view are skipped, and setExpanded ignores rows already in
                // this mode and periods that are not open, so the tapped row is not redrawn twice.
                for (; index < fragment.periodList.getCount(); index++) {
                    View rowView = fragment.periodList.getViewAt(index);
                    if (rowView != null) {
                        ((PeriodRowToggle) rowView.getTag()).setExpanded(showDays);
                    }
                }
                presenter.updateViews();
                if (showDays) {
                    fragment.analytics.trackEvent("Swapped to days", "Swapped to view day");
                } else {
                    fragment.analytics.trackEvent("Swapped to dollars P4", "Swapped to view dollars P4");
                }
            }
        }

        // Jumping to 90 after ending at -90 brings the chevron back from the opposite edge, so the
        // two 183 ms halves read as one continuous flip.
        view.setRotationY(90.0F);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.rotationY(0.0F);
        animator.setDuration(183L);
        animator.setListener(new ViewAnimatorListener()
        {
            @Override
            public final void onEnd(View view)
            {
                rowHolder.animating = false;
            }
        });
        animator.start();
    }

    @Override
    public final void onStart()
    {
        // Set as the first half starts; PeriodValueUpdater cancels any dollar animation while this
        // holds.
        rowHolder.inputLocked = true;
    }
}
