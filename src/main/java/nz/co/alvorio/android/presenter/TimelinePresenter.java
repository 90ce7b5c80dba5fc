/*
 * Sets up and pages the account timeline. onAccountLoaded prepares a calendar shifted into the
 * presenter's time zone, records the earliest start date and attaches a new adapter. loadTimeline
 * then requests three months of events ending at the calendar and moves the calendar back, so each
 * call fetches the next older window. Results go to action objects that hold this presenter.
 * onRetry reloads the account while no calendar exists and otherwise loads the next window;
 * onError shows any service error except insufficient data.
 */
package nz.co.alvorio.android.presenter;

import android.util.SparseArray;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import analytics.AnalyticsTracker;
import dates.DateUtils;
import nz.co.alvorio.android.interactor.CustomerFileInteractor;
import nz.co.alvorio.android.interactor.TimelineInteractor;
import nz.co.alvorio.android.interactor.GetAccountInteractor;
import nz.co.alvorio.android.interactor.TimelineCompleteAction;
import nz.co.alvorio.android.interactor.TimelineErrorAction;
import nz.co.alvorio.android.interactor.TimelineEventsAction;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.services.exception.AlvorioErrorCode;
import nz.co.alvorio.android.ui.BaseFragment;
import nz.co.alvorio.android.ui.timeline.TimelineAdapter;
import nz.co.alvorio.android.ui.timeline.TimelineFragment;
import schedulers.SchedulerProvider;
import mapping.ApiResponseMapper;
import notifications.NotificationIntentBuilder;

public final class TimelinePresenter implements GetAccountInteractor.AccountCallback {

    public final TimelineFragment fragment;
    public final GetAccountInteractor accountInteractor;
    public final TimelineInteractor timelineInteractor;
    public final CustomerFileInteractor invoiceInteractor;
    public final String accountId;
    public final AnalyticsTracker analytics;
    public final TimeZone timeZone;
    public final NotificationIntentBuilder intentBuilder;

    public int downloadingTxnId;
    public boolean hasEvents;
    public Date earliestStartDate;
    public boolean ready;
    public boolean loading;
    public GregorianCalendar calendar;

    public TimelinePresenter(
        TimelineFragment fragment,
        String accountId,
        GetAccountInteractor accountInteractor,
        TimelineInteractor timelineInteractor,
        CustomerFileInteractor invoiceInteractor,
        NotificationIntentBuilder intentBuilder,
        AnalyticsTracker analytics,
        TimeZone timeZone)
    {
        this.fragment = fragment;
        this.accountId = accountId;
        this.accountInteractor = accountInteractor;
        this.timelineInteractor = timelineInteractor;
        this.invoiceInteractor = invoiceInteractor;
        this.intentBuilder = intentBuilder;
        this.analytics = analytics;
        this.timeZone = timeZone;
    }

    @Override
    public void onAccountLoaded(Account account) {

        // Starts at the current time in the default time zone.
        calendar = new GregorianCalendar(Locale.ENGLISH);
        int standardOffset = TimeZone.getDefault()
            .getOffset(calendar.getTimeInMillis());

        long snapEpochMillis = calendar.getTimeInMillis();
        int actualOffset = timeZone.getOffset(snapEpochMillis);

        // The gap between the presenter's zone and the default zone at this moment; for example,
        // offsets of +13h and +12h give 3,600,000 ms, moving the calendar forward one hour.
        int deltaMs = actualOffset - standardOffset;

        calendar.add(Calendar.MILLISECOND, deltaMs);

        earliestStartDate = account.getEarliestStartDate();

        // Set once the calendar exists, which loadTimeline depends on.
        ready = true;

        SparseArray<Property> properties = account.newPropertyNameMap();
        boolean isShopper = "shopper".equals(account.getExperience());

        fragment.adapter = new TimelineAdapter(
            fragment.getActivity(),
            properties,
            fragment,
            fragment.eventFormatter,
            fragment.dateFormatter
        );
        fragment.listView.setAdapter(fragment.adapter);
        // The fragment itself receives the list's scroll events.
        fragment.listView.setOnScrollListener(fragment);

        if (isShopper) {
            fragment.shopperBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads calendar, so it can run only after onAccountLoaded has created it.
     */
    public void loadTimeline() {
        fragment.footerView.setVisibility(View.VISIBLE);
        loading = true;

        Date end = calendar.getTime();
        // The calendar keeps the new start, so a calendar at 15 June requests 15 March to 15 June,
        // and the next call requests 15 December to 15 March.
        calendar.add(Calendar.MONTH, -3);
        Date start = calendar.getTime();

        String from = DateUtils.formatDate(start);
        String to = DateUtils.formatDate(end);
        rx.Observable timeline = timelineInteractor.customerService.getTimeline(accountId, from, to).map(new ApiResponseMapper());
        SchedulerProvider schedulers = timelineInteractor.schedulers;
        // The request runs on the io scheduler and delivers on the ui scheduler; the subscription
        // is kept on the interactor.
        timelineInteractor.subscription = timeline.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
            .subscribe(new TimelineEventsAction(this), new TimelineErrorAction(this), new TimelineCompleteAction(this));

    }

    @Override
    public void onError(Throwable e) {
        BaseFragment baseFragment = fragment;
        AbstractServiceError error = AbstractServiceError.from(e);
        // Insufficient data for the customer is passed over without showing anything.
        if (!error.hasCode(AlvorioErrorCode.ERROR_INSUFFICIENT_DATA_FOR_CUSTOMER)) {
            baseFragment.baseActivity().showError(error);
        }
    }

    @Override
    public void onRetry() {
        // Before the account has loaded there is no calendar yet, so the account is loaded again.
        if (calendar == null) {
            // This presenter is passed as the callback, so a successful load comes back to
            // onAccountLoaded.
            accountInteractor.execute(accountId, this, null);
            return;
        }
        loadTimeline();
    }
}
