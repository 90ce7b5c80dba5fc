/*
 * Wraps one billing period with a credit amount and answers the period-state questions mostly by
 * delegating to the period, folding the credit into the settled check and the projected balance.
 * periodsWithCredit wraps each period of a list with zero credit. Parceling writes a zero byte and
 * a zero int ahead of the period and credit, and the reading constructor consumes them in the same
 * order.
 */
package nz.co.alvorio.android.ui.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

import nz.co.alvorio.android.model.BillingPeriod;
import nz.co.alvorio.android.model.Currency;
import nz.co.alvorio.android.model.PeriodList;
import nz.co.alvorio.android.model.Product;
import nz.co.alvorio.android.model.TestableAnnotation;
import nz.co.alvorio.android.ui.shop.ShopProduct;

/**
 * Wraps a BillingPeriod together with the credit applied to it.
 *
 * State is extracted from the contained data.
 */
@TestableAnnotation
public class PeriodData implements PeriodState, Parcelable {

    /**
     * Must be set before any state method runs; both no-arg constructors leave it null.
     */
    public BillingPeriod period;
    /**
     * Defaults to zero; compared and summed with the period's cost values.
     */
    public float credit;

    public PeriodData() {}

    /**
     * The int argument is ignored, so this behaves like the no-arg constructor.
     */
    public PeriodData(int i) {}

    public static ArrayList<PeriodData> periodsWithCredit(PeriodList periods){
        // Sized to the period count up front; each wrapper keeps the default zero credit.
        ArrayList<PeriodData> wrappedPeriods = new ArrayList<>(periods.size());
        for ( BillingPeriod billingPeriod : periods){
            PeriodData wrappedPeriod = new PeriodData();
            wrappedPeriod.period = billingPeriod;
            wrappedPeriods.add(wrappedPeriod);
        }
        return wrappedPeriods;
    }

    @Override
    public final boolean hasCoveredUtilityCost(){
        // Only a strictly positive covered cost counts.
        return period.getCoveredUtilityCost() > 0;
    }
    @Override
    public final boolean isCurrent(){
        return period.isCurrent();
    }

    @Override
    public final boolean isClosed(){
        return period.isClosed();
    }

    @Override
    public final boolean isSettled() {
        // A closed period is settled at once; otherwise credit plus covered cost must reach the
        // utility cost, e.g. credit 5 and covered 10 against cost 15 give 15 >= 15, settled.
        return period.isClosed() || new Currency(credit).add(new Currency(period.getCoveredUtilityCost())) >= period.getUtilityCost();
    }

    @Override
    public final boolean hasCredit(){
        // Zero or negative credit counts as no credit.
        return this.credit > 0;
    }

    @Override
    public final boolean startsBeforePeriodEnd(ShopProduct shopProduct) {
        Product product = shopProduct.product;
        Calendar productStartCalendar = Calendar.getInstance();
        productStartCalendar.setTime(product.getStartDate());

        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTime(period.getEndDate());
        // Full timestamps are compared, so a product starting on the end day but later in the day
        // than the end date's time gives false.
        return (productStartCalendar.equals(endDateCalendar)
                || productStartCalendar.before(endDateCalendar)
        );
    }

    public final double getProjectedBalance() {
        // Result is the period's day balance plus the days that the credit pays for at the
        // uncovered daily cost. With no uncovered cost left, the credit adds no days.
        double projectedBalance = period.dayBalance;

        int totalDays = DateUtils.daysBetween(period.getStartDate(), period.getEndDate()) + 1; //Need to the plus 1 or we miss the last day of the period.
        int coveredDays = period.getCoveredDays();
        // Zero or negative when covered days reach the period length, and the guard then returns
        // the day balance unchanged.
        int remainingDays = totalDays - coveredDays;
        if (remainingDays > 0 && period.getUtilityCost() > period.getCoveredUtilityCost()) {
            // Example: a 30-day period with 10 covered days leaves 20; cost 100 with 40 covered
            // gives 60 / 20 = 3 per day, so credit 9 adds 3 days. The guard keeps this divisor
            // positive.
            float costPerDay = (period.getUtilityCost() - period.getCoveredUtilityCost()) / remainingDays;
            double coveredDaysWithCredit = credit / costPerDay;
            return projectedBalance + coveredDaysWithCredit;
        }
        return projectedBalance;
    }

    // Parcelable stuff
    protected PeriodData(Parcel in) {
        // Discards the byte and int that writeToParcel writes as zeros; reads must follow the
        // write order exactly.
        in.readByte();
        in.readInt();
        this.period = in.readParcelable(BillingPeriod.class.getClassLoader());
        this.credit = in.readFloat();
    }

    public static final Creator<PeriodData> CREATOR = new Creator<PeriodData>() {
        @Override
        public PeriodData createFromParcel(Parcel source) {
            return new PeriodData(source);
        }

        @Override
        public PeriodData[] newArray(int size) {
            return new PeriodData[size];
        }
    };

    @Override
    public final int describeContents() {
        // The parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Written only to keep the layout the reading constructor expects.
        dest.writeByte((byte) 0);
        dest.writeInt(0);
        dest.writeParcelable(this.period, flags);
        dest.writeFloat(this.credit);
    }
}
