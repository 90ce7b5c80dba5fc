/*
 * Applies each frame of a dollar animation started by PeriodRowHolder.animateExpansion, redrawing
 * the row by the same rules refresh uses for dollar view. It cancels the animation as soon as the
 * holder's inputLocked or animating flag shows a flip under way.
 */
package periodrow;

import android.animation.ValueAnimator;
import android.view.View;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.Formatting;
import nz.co.alvorio.android.ui.dashboard.PeriodData;

public final class PeriodValueUpdater implements ValueAnimator.AnimatorUpdateListener
{
    public final PeriodRowHolder rowHolder;

    public PeriodValueUpdater(PeriodRowHolder rowHolder)
    {
        this.rowHolder = rowHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // A flip owns the row, so the running animation is stopped rather than competing with the
        // flip's redraw.
        if (rowHolder.animating || rowHolder.inputLocked) {
            valueAnimator.cancel();
        } else {
            Float animatedValue = (Float) valueAnimator.getAnimatedValue();
            float amountUsed = animatedValue;
            PeriodRowController controller = rowHolder.controller;
            // In day view the frame is dropped, but the animation keeps running until it ends or a
            // flip cancels it.
            if (controller.expanded) {
                return;
            }
            PeriodData periodData = controller.periodData;
            PeriodRowHolder holder = controller.rowHolder;
            if (periodData.period.isOpen()) {
                holder.showDollarAmount(amountUsed);
                controller.updateLabel(amountUsed);
            } else if (periodData.period.isClosed()) {
                controller.refresh(false);
            } else if (amountUsed == 0) {
                float amountBilled = periodData.period.getTotalValue();
                holder.unitLabel.setVisibility(View.GONE);
                holder.valueText.setText(Formatting.dollarFormat.format(amountBilled));
                holder.captionText.setText(R.string.balance_your_bill_to_date_full_credit);
                holder.valueText.setTag(R.id.valueTextPeriodCreditId, 0f);
                holder.arrowIcon.setVisibility(View.GONE);
            } else {
                holder.unitLabel.setVisibility(View.GONE);
                holder.valueText.setText(Formatting.dollarFormat.format(amountUsed));
                holder.captionText.setText(R.string.balance_headingYouveUsedThisMonth_dollars);
                holder.valueText.setTag(R.id.valueTextPeriodCreditId, animatedValue);
                holder.arrowIcon.setVisibility(View.GONE);
            }
        }
    }
}
