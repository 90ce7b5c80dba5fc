/*
 * Decides what a period row shows and writes it into the views of its PeriodRowHolder. Closed
 * periods show the billed total. Open periods show projected days or a dollar balance, depending
 * on the expanded flag. Periods in neither state show a dollar amount or a full-credit total. Most
 * branches also store the shown value in a view tag that later animations start from.
 */
package periodrow;

import android.view.View;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.Formatting;
import nz.co.alvorio.android.ui.dashboard.PeriodData;

public final class PeriodRowController
{
    /**
     * True only while an open period is in day view; refresh clears it for any other period, and
     * onClick and the flip listeners read it as the row's current mode.
     */
    public boolean expanded;
    public final PeriodRowHolder rowHolder;
    public final PeriodData periodData;

    public PeriodRowController(PeriodRowHolder rowHolder, PeriodData periodData)
    {
        this.rowHolder = rowHolder;
        this.periodData = periodData;
    }

    public final void onSliderChanged(float projectedBalance)
    {
        // Slider updates apply only in day view of an open period; in dollar view the shown value
        // is left as is.
        if (expanded && periodData.period.isOpen()) {
            // A positive projection is shown as 0 when every unit of the total is used: with total
            // 40 and units used 40, a projected 3 becomes 0 days under the used-this-month
            // caption.
            if (projectedBalance > 0 && periodData.period.getTotalValue() == periodData.period.getUnitsUsedValue()) {
                projectedBalance = 0;
            }
            rowHolder.showDayCount(projectedBalance);
            updateLabel(projectedBalance);
        }
    }

    public final void refresh(boolean newState)
    {
        expanded = newState && periodData.period.isOpen();

        // Closed periods show only the billed total and the closed caption, with no unit label or
        // arrow.
        if (periodData.period.isClosed()) {
            float amountBilled = periodData.period.getTotalValue();
            rowHolder.unitLabel.setVisibility(View.GONE);
            rowHolder.valueText.setText(Formatting.dollarFormat.format(amountBilled));
            rowHolder.captionText.setText(R.string.periodRow_closed);
            rowHolder.arrowIcon.setVisibility(View.GONE);
        } else if (periodData.period.isOpen()) {
            float balance;
            if (newState) {
                balance = (float) periodData.getProjectedBalance();
                if (balance > 0 && periodData.period.getTotalValue() == periodData.period.getUnitsUsedValue()) {
                    balance = 0;
                }
                rowHolder.showDayCount(balance);
                updateLabel(balance);
            } else {
                // Dollar view adds the credit divided by the premium ratio to the shopper balance,
                // e.g. 12 + 6 / 2 = 15.
                balance = periodData.period.getShopperDollarBalance() + periodData.credit / periodData.period.getPremiumRatio();
                rowHolder.showDollarAmount(balance);
                updateLabel(balance);
            }
            // When covered cost, total and units used all match, the coverage label takes the
            // chevron's place; INVISIBLE keeps both slots in the layout so the row does not shift.
            if (periodData.period.getCoveredCost() == periodData.period.getTotalValue() && periodData.period.getTotalValue() == periodData.period.getUnitsUsedValue()) {
                rowHolder.chevronView.setVisibility(View.INVISIBLE);
                rowHolder.coverageLabel.setVisibility(View.VISIBLE);
            } else {
                rowHolder.chevronView.setVisibility(View.VISIBLE);
                rowHolder.coverageLabel.setVisibility(View.INVISIBLE);
            }
        } else {
            // Periods neither open nor closed use the same dollar formula; an exact zero shows the
            // billed total with the full-credit caption and stores 0 as the next animation's start
            // value.
            float balance = periodData.period.getShopperDollarBalance() + periodData.credit / periodData.period.getPremiumRatio();
            if (balance == 0) {
                float amountBilled = periodData.period.getTotalValue();
                rowHolder.unitLabel.setVisibility(View.GONE);
                rowHolder.valueText.setText(Formatting.dollarFormat.format(amountBilled));
                rowHolder.captionText.setText(R.string.balance_your_bill_to_date_full_credit);
                rowHolder.valueText.setTag(R.id.valueTextPeriodCreditId, 0f);
                rowHolder.arrowIcon.setVisibility(View.GONE);
            } else {
                rowHolder.unitLabel.setVisibility(View.GONE);
                rowHolder.valueText.setText(Formatting.dollarFormat.format(balance));
                rowHolder.captionText.setText(R.string.balance_headingYouveUsedThisMonth_dollars);
                rowHolder.valueText.setTag(R.id.valueTextPeriodCreditId, balance);
                rowHolder.arrowIcon.setVisibility(View.GONE);
            }
        }
    }

    public final void updateLabel(float projectedBalance)
    {
        // Only a negative value picks the first caption, so zero and positive values share the
        // used-this-month heading.
        if (projectedBalance < 0) {
            rowHolder.captionText.setText(R.string.balance_woohooYouveGot);
        } else {
            rowHolder.captionText.setText(R.string.balance_headingYouveUsedThisMonth);
        }
    }
}
