/*
 * Binds one period row and drives its two display modes, days and dollars. bind requests data for
 * the period, draws the row through its PeriodRowController and listens for taps on the chevron. A
 * tap toggles the controller's expanded flag and starts a half flip whose listener redraws the
 * row. animateExpansion moves the shown value toward the current balance or projection, starting
 * from the values stored in the valueText tags. The inputLocked and animating flags let
 * PeriodValueUpdater stop dollar animations during a flip.
 */
package periodrow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import balancestate.BalanceViewState;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AnimationDuration;
import nz.co.alvorio.android.core.Formatting;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.module.BalanceDataRequest;
import nz.co.alvorio.android.ui.dashboard.PeriodData;
import nz.co.alvorio.android.ui.widget.overrides.TextView;

public final class PeriodRowHolder implements PeriodRowToggle, View.OnClickListener
{
    /**
     * Views written by the controller and the show methods; they must be set before bind, which
     * takes its context from chevronView.
     */
    public TextView unitLabel;
    public TextView valueText;
    public TextView captionText;
    public ImageView arrowIcon;
    public View chevronView;
    public TextView coverageLabel;

    /**
     * Must be set before bind, setExpanded, animateExpansion or onClick, since each dereferences
     * it.
     */
    public PeriodRowController controller;

    /**
     * True from the start of a flip's first half until that half ends.
     */
    public boolean inputLocked;
    /**
     * True from the end of a flip's first half until the second half ends; together with
     * inputLocked it cancels dollar animations in PeriodValueUpdater.
     */
    public boolean animating;
    /**
     * Shared view state that the flip listeners update with the new mode and use to reach the
     * fragment.
     */
    public BalanceViewState balanceViewState;

    @Override
    public final void setExpanded(boolean expand)
    {
        // Refreshes only open periods whose mode differs, so repeating the same value does
        // nothing.
        if (controller.periodData.period.isOpen() && controller.expanded != expand) {
            controller.refresh(expand);
        }
    }

    @Override
    public final void animateExpansion(boolean animate)
    {
        PeriodRowHolder holder = controller.rowHolder;
        // Dollar path, taken when the row is not in day view or its period is not open.
        if (!controller.expanded || !controller.periodData.period.isOpen()) {
            PeriodData periodData = controller.periodData;
            float balance = periodData.period.getShopperDollarBalance() + periodData.credit / periodData.period.getPremiumRatio();
            if (animate) {
                // Starts from the Float an earlier draw stored under the credit tag, so a dollar
                // value must have been drawn first; the target is tagged at once, so a later call
                // starts from it even if this animation is cancelled.
                ValueAnimator animator = ValueAnimator.ofFloat((Float) holder.valueText.getTag(R.id.valueTextPeriodCreditId), balance);
                animator.addUpdateListener(new PeriodValueUpdater(holder));
                animator.addListener(new DollarAnimatorListener(holder, balance));
                holder.valueText.setTag(R.id.valueTextPeriodCreditId, balance);
                animator.setDuration(AnimationDuration.ANIMATION_DURATION.getDuration());
                animator.start();
            } else if (!controller.expanded) {
                if (periodData.period.isOpen()) {
                    holder.showDollarAmount(balance);
                    controller.updateLabel(balance);
                } else if (periodData.period.isClosed()) {
                    controller.refresh(false);
                } else if (balance == 0) {
                    float totalValue = periodData.period.getTotalValue();
                    holder.unitLabel.setVisibility(View.GONE);
                    holder.valueText.setText(Formatting.dollarFormat.format(totalValue));
                    holder.captionText.setText(R.string.balance_your_bill_to_date_full_credit);
                    holder.valueText.setTag(R.id.valueTextPeriodCreditId, 0f);
                    holder.arrowIcon.setVisibility(View.GONE);
                } else {
                    holder.unitLabel.setVisibility(View.GONE);
                    holder.valueText.setText(Formatting.dollarFormat.format(balance));
                    holder.captionText.setText(R.string.balance_headingYouveUsedThisMonth_dollars);
                    holder.valueText.setTag(R.id.valueTextPeriodCreditId, balance);
                    holder.arrowIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // Day path animates from the Float that showDayCount stored under the days tag to the
            // projection; without animation, onSliderChanged draws it with the same clamp to 0
            // that refresh uses.
            if (controller.periodData.period.isOpen()) {
                float projectedBalance = (float) controller.periodData.getProjectedBalance();
                if (animate) {
                    ValueAnimator animator = ValueAnimator.ofFloat((Float) holder.valueText.getTag(R.id.valueTextPeriodDaysId), projectedBalance);
                    animator.addUpdateListener(new PeriodValueUpdaterDays(holder));
                    animator.addListener(new DayAnimatorListener(holder, projectedBalance));
                    holder.valueText.setTag(R.id.valueTextPeriodDaysId, projectedBalance);
                    animator.setDuration(AnimationDuration.ANIMATION_DURATION.getDuration());
                    animator.start();
                } else {
                    controller.onSliderChanged(projectedBalance);
                }
            }
        }
    }

    @Override
    public final void bind(PeriodData periodData, boolean expand)
    {
        // The request goes through the application's component and this holder subscribes to it;
        // the row is then drawn in the given mode.
        Context context = chevronView.getContext();
        ((AlvorioApplication) context.getApplicationContext()).component
                .submit(new BalanceDataRequest(this, periodData))
                .subscribe(this);
        controller.refresh(expand);

        chevronView.setOnClickListener(this);
    }

    public final void showDayCount(float projectedBalance)
    {
        unitLabel.setVisibility(View.VISIBLE);
        // Days are shown as a rounded absolute count: -2.6 becomes 3 and picks the plural form for
        // 3, while the signed value is kept in the days tag as the next animation's start.
        int displayValue = Math.round(Math.abs(projectedBalance));
        valueText.setText(valueText.getResources().getQuantityString(R.plurals.usageRemaining_days_label, displayValue, displayValue));
        valueText.setTag(R.id.valueTextPeriodDaysId, projectedBalance);
        arrowIcon.setImageResource(R.drawable.ic_trending_flat_24dp);
    }

    public final void showDollarAmount(float balance)
    {
        // INVISIBLE rather than GONE keeps the unit label's space, unlike the GONE used for closed
        // and other periods.
        unitLabel.setVisibility(View.INVISIBLE);
        valueText.setText(Formatting.dollarFormat.format(Math.abs(balance)));
        // The text drops the sign but the tag keeps it, so the next dollar animation starts from
        // the signed balance.
        valueText.setTag(R.id.valueTextPeriodCreditId, balance);
        arrowIcon.setImageResource(R.drawable.ic_trending_up_24dp);
    }

    @Override
    public final void onClick(View view)
    {
        // Flip the row between the day and the dollar view
        if (controller.periodData.period.isOpen()) {
            // expanded flips before the animation starts, and the flip listener's refresh reads
            // the new value; taps on periods that are not open do nothing.
            controller.expanded = !controller.expanded;
            PeriodRowHolder holder = controller.rowHolder;
            if (controller.expanded) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.chevronView);
                // Entering day view turns the chevron to +90 with ReopenFlipListener, and leaving
                // it turns to -90 with CloseFlipListener; each listener brings the chevron back
                // from the opposite side.
                animator.rotationY(90.0F);
                animator.setDuration(183L);
                animator.setListener(new ReopenFlipListener(holder));
                animator.start();
            } else {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.chevronView);
                animator.rotationY(-90.0F);
                animator.setDuration(183L);
                animator.setListener(new CloseFlipListener(holder));
                animator.start();
            }
        }
    }
}
