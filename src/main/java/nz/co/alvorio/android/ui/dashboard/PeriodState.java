package nz.co.alvorio.android.ui.dashboard;

import nz.co.alvorio.android.ui.shop.ShopProduct;

/**
 * Queries on a billing period's state. PeriodData answers them from the period plus the credit
 * applied to it.
 */
public interface PeriodState {

    /**
     * Whether part of the utility cost of this period is already covered
     */
    boolean hasCoveredUtilityCost();

    /**
     * Whether this is the current period
     */
    boolean isCurrent();

    /**
     * Whether credit has been applied to the period
     */
    boolean hasCredit();

    /**
     * A period is settled if closed, or otherwise if credit has been applied that covers the utility cost
     */
    boolean isSettled();

    /**
     * Whether the period is closed
     */
    boolean isClosed();

    /**
     * Whether the product starts on or before the end of the period.
     */
    boolean startsBeforePeriodEnd(ShopProduct product);
}
