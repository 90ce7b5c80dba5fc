/*
 * Works out the energy used and its cost across an annotation's time span, and shows both in the
 * annotation fragment. When the half-hour interactor calls back, onUsageLoaded stores the list on
 * the current property. It then turns the annotation's start and end into list positions and
 * half-hour slots, and sums the slots between them, pricing each day's slots at that day's cost
 * per unit. An empty list or an out-of-range span shows the no-data panel. A position gap, a
 * missing day or a slot with no source shows the unavailable state instead. toHalfHourIndex
 * supplies the slot bounds for the first and last day.
 */
package nz.co.alvorio.android.presenter;

import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dates.DateUtils;
import format.AccountFormatter;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.Formatting;
import nz.co.alvorio.android.interactor.HalfHourUsageInteractor;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Annotation;
import nz.co.alvorio.android.model.DailyUsage;
import nz.co.alvorio.android.model.HalfHourUsage;
import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.ui.dailyusage.AnnotationSingleFragment;

public final class AnnotationUsagePresenter implements HalfHourUsageInteractor.HalfHourUsageCallback {

    public final AnnotationSingleFragment fragment;
    public final org.greenrobot.eventbus.EventBus eventBus;
    public final AppState session;
    public final Annotation annotation;
    public final HalfHourUsageInteractor usageInteractor;
    public final AccountFormatter accountFormatter;
    public int usageIndex;

    public AnnotationUsagePresenter(
        AnnotationSingleFragment fragment,
        org.greenrobot.eventbus.EventBus eventBus,
        AppState session,
        Annotation annotation,
        HalfHourUsageInteractor usageInteractor,
        AccountFormatter accountFormatter)
    {
        this.fragment = fragment;
        this.eventBus = eventBus;
        this.session = session;
        this.annotation = annotation;
        this.usageInteractor = usageInteractor;
        this.accountFormatter = accountFormatter;
    }

    /**
     * Maps a time to its half-hour slot in the day (0 to 47). For example, 13:30 gives 13 * 2 + 1
     * = 27. A minute of 30 or more moves to the second slot of the hour, so 13:45 gives 27 too.
     */
    public static int toHalfHourIndex(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int halfHourIndex = calendar.get(Calendar.HOUR_OF_DAY) * 2;
        if ( calendar.get(Calendar.MINUTE) >= 30 ) {
            halfHourIndex += 1;
        }

        return halfHourIndex;
    }

    @Override
    public void onUsageLoaded(List<HalfHourUsage> usages) {

        // The list is stored before the empty check, so even an empty result replaces what the
        // property held.
        session.getCurrentProperty().setHalfHourUsages(usages);
        Property property = session.getCurrentProperty();
        Account account = session.getSelectedAccount();

        if ( usages.isEmpty() ) {
            fragment.usageContainer.setVisibility(View.GONE);
            fragment.noDataContainer.setVisibility(View.VISIBLE);
            fragment.noDataText.setText(R.string.usage_no_data);
            return;
        }

        // Set when the end falls exactly at a day start; the last day is then summed to its final
        // slot instead of stopping at the end slot.
        boolean endBoundary = false;
        Date startDate = annotation.getStartDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(annotation.getEndDate());
        // An end time at the start of a day counts the whole of the previous day
        if ( !annotation.getEndDate()
            .after(DateUtils.startOfDay(annotation.getEndDate())) )
        {
            // For example, an end at midnight moves back one day, and with endBoundary set that
            // whole day is counted, rather than stopping at slot 0, which would add nothing.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            endBoundary = true;
        }
        Date endDate = cal.getTime();

        // Uses the date of the list's last element; a positive compareDays result for either the
        // start or the adjusted end shows the same no-data panel as an empty list.
        Date firstUsageDate = usages.get(usages.size() - 1).getUsageDate();
        if ( DateUtils.compareDays(startDate, firstUsageDate) > 0
            || DateUtils.compareDays(endDate, firstUsageDate) > 0 ) {
            fragment.usageContainer.setVisibility(View.GONE);
            fragment.noDataContainer.setVisibility(View.VISIBLE);
            fragment.noDataText.setText(R.string.usage_no_data);
            return;
        }

        // Negative positions mean the day was not found among the property's half-hour usages.
        int startIndex = property.indexOfHalfHour(startDate);
        int endIndex = property.indexOfHalfHour(endDate);

        if ( startIndex < 0 || endIndex < 0 ) {
            fragment.showUsageUnavailable();
            return;
        }

        Date startDay = DateUtils.startOfDay(startDate);
        Date endDay = DateUtils.startOfDay(endDate);

        int days = DateUtils.daysBetween(startDay, endDay);
        // Positions must be exactly one per day apart; for example, a start at position 3 and an
        // end at position 5 are accepted only when the two days are two days apart.
        if ( (endIndex - startIndex) != days ) {
            fragment.showUsageUnavailable();
            return;
        }

        int startHalfHour = toHalfHourIndex(startDate);
        int endHalfHour = toHalfHourIndex(endDate);

        float total = 0;
        double cost = 0;
        // If the end position lies past the list, the loop is skipped and a total of zero is
        // shown.
        if ( startIndex >= 0 && endIndex < usages.size() ) {
            for ( int i = startIndex; i <= endIndex; i++ ) {
                HalfHourUsage currentDay = usages.get(i);
                if ( currentDay == null ) {
                    // -1 is the sentinel that stops both loops and leads to the unavailable state
                    // below.
                    total = -1;
                    break;
                }

                DailyUsage dailyUsage = property.findDailyUsage(currentDay.getUsageDate());
                if ( dailyUsage == null ) {
                    total = -1;
                    break;
                }

                // The day's cost divided by its units gives a price per unit, applied to each
                // half-hour interval; cost is scaled down by 1000 later, as total is.
                double ratePerWattHour = dailyUsage.getCost() / dailyUsage.getUnits();
                int[] intervals = currentDay.getIntervals();
                int[] sources = currentDay.getSources();
                int startHalfHourIndex = 0;
                int endHalfHourIndex = intervals.length;

                // Middle days cover every slot; only the first day starts at the start slot, and
                // only the last day stops before the end slot. For example, a single day from
                // 13:45 (slot 27) to 15:10 (slot 30) sums slots 27, 28 and 29.
                if ( i == startIndex ) {
                    startHalfHourIndex = startHalfHour;
                }

                if ( (i == endIndex && !endBoundary) ) {
                    endHalfHourIndex = endHalfHour;
                }

                for ( int j = startHalfHourIndex; j < endHalfHourIndex; j++ ) {
                    // A slot with a source of zero or less makes the whole span unavailable rather
                    // than summing partial data.
                    if ( sources[j] <= 0 ) {
                        total = -1;
                        break;
                    }
                    cost += intervals[j] * ratePerWattHour;
                    total += intervals[j];
                }
                // Carries the inner loop's stop out to the day loop.
                if ( total < 0 ) {
                    break;
                }
            }
        }

        if ( total < 0 ) {
            fragment.showUsageUnavailable();
            return;
        }
        // Dividing by 1000 gives kWh, so a total of 2340 shows as 2.3 with the one-decimal format.
        final float usageKWh = total / 1000f;
        final double costDollars = cost / 1000.0;

        String unit = accountFormatter.getUsageUnit(account);
        fragment.usageText.setText(fragment.getResources()
            .getString(R.string.annotation_usage_time_specific, String.format("%1$.1f", usageKWh), unit));
        fragment.costText.setText(Formatting.currencyFormat.format(costDollars));


    }

}
