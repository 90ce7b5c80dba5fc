package nz.co.alvorio.android.interactor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import dates.DateUtils;
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod;
import nz.co.alvorio.android.model.smarttariff.DailyUsageAvailabilityData;
import nz.co.alvorio.android.ui.smarttariff.SmartTariffGraphFragmentOld;
import rx.Observable;
import rx.Observer;
import schedulers.SchedulerProvider;
import tariff.BucketedPeriodsSubscriber;
import tariff.DayEntry;
import app.tariff.SmartTariffGraphPresenter;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Subscriber that fills the smart tariff graph with the days that have usage available,
 * scrolls the graph to the selected day and then loads the usage of the whole range.
 */
public final class DailyUsageSubscriber implements Observer<DailyUsageAvailabilityData> {

	/**
	 * Construct the subscriber.
	 *
	 * @param graphPresenter the presenter to push data out to
	 */

	public DailyUsageSubscriber(SmartTariffGraphPresenter graphPresenter) {
		this.graphPresenter = graphPresenter;
	}

	@Override
	public void onError(Throwable throwable) {
		SmartTariffGraphFragmentOld fragment = graphPresenter.fragment;
		if (fragment.errorHandler != null) {
			fragment.errorHandler.accept(throwable);
		}
	}

	@Override
	public void onNext(DailyUsageAvailabilityData dailyUsageAvailability) {
		//Will add entries for each day available
		graphPresenter.dailyEntries = new TreeMap<Date, DayEntry>();

		Calendar tempCal = Calendar.getInstance();
		tempCal.setTime(dailyUsageAvailability.getStartDate());
		Calendar endCal = Calendar.getInstance();
		endCal.setTime(dailyUsageAvailability.getEndDate());

		// Both ends are included. A range of 1 to 3 March adds three entries. An end before the
		// start adds none.
		while (!tempCal.after(endCal)) {
			// Each entry needs its own Calendar because tempCal keeps moving.
			Calendar tempDayCal = Calendar.getInstance();
			tempDayCal.setTime(tempCal.getTime());
			// TreeMap keeps the keys sorted, so showDays receives the days in date order.
			graphPresenter.dailyEntries.put(tempCal.getTime(), new DayEntry(tempDayCal));
			tempCal.add(Calendar.DAY_OF_YEAR, 1);
		}

		//Show the days loaded
		graphPresenter.showDays(new ArrayList<DayEntry>(graphPresenter.dailyEntries.values()));

		Date dailyFrom = dailyUsageAvailability.getStartDate();
		Date position =	graphPresenter.position.getDate();
		Date dailyTo = dailyUsageAvailability.getEndDate();

		// Clamp position via range
		Date newPosition = (position.before(dailyFrom)) ? dailyFrom : position;

		// Example: for the range 1 to 10 March, a position of 15 March becomes 10 March and 20
		// February becomes 1 March.
		graphPresenter.position.setDate(!newPosition.after(dailyTo) ? newPosition : dailyTo);

		//Scroll the graph to show the new position

		ZonedDateTime start = DateUtils.toZonedDateTime(dailyUsageAvailability.getStartDate());
		ZonedDateTime positionZ = DateUtils.toZonedDateTime(graphPresenter.position.getDate());
		// Whole days from the start to the clamped position. Start 1 March and position 4 March
		// give 3, so the view moves to 2.5.
		int points = (int) start.until(positionZ, ChronoUnit.DAYS);
		graphPresenter.fragment.barChart.moveViewToX(points - 0.5f); //Shift half to centre bar
		//Get the underlying days of data
		int consumerId = graphPresenter.consumerId;
		SmartTariffInteractor interactor = graphPresenter.interactor;
		// subscription holds the range-load subscription. A previous load is cancelled first, so its late
		// results cannot overwrite this range.
		if (!interactor.subscription.isUnsubscribed()) {
			interactor.subscription.unsubscribe();
		}
		Observable<List<BucketedPeriod>> dailyRange = interactor.smartTariffRepository.getSmartTarrifDailyFullRange(consumerId);
		SchedulerProvider schedulers = interactor.schedulers;
		// Fetched on the io scheduler and delivered on the main thread for the chart.
		interactor.subscription = dailyRange.subscribeOn(schedulers.io()).observeOn(schedulers.mainThread()).subscribe(new BucketedPeriodsSubscriber(graphPresenter));
	}

	@Override
	public void onCompleted() {
	}

	public final SmartTariffGraphPresenter graphPresenter;
}
