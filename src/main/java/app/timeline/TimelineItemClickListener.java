/*
 * Handles a tap on a timeline row. An event with a positive txnId starts an invoice PDF download:
 * its row is marked loading, any earlier download's mark is cleared, and an Rx chain fetches the
 * PDF, pairs it with a cache file named after the txnId and hands the result to a
 * TimelineFileSubscriber bound to the presenter. Other events open a screen through the
 * presenter's intent builder only when their type and destination call for it, and every path logs
 * an analytics event.
 */
package app.timeline;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;

import nz.co.alvorio.android.interactor.PdfDownloadMapper;
import nz.co.alvorio.android.interactor.TimelineFileSubscriber;
import nz.co.alvorio.android.interactor.CustomerFileInteractor;
import nz.co.alvorio.android.model.Destination;
import nz.co.alvorio.android.model.TimeLineEvent;
import nz.co.alvorio.android.presenter.TimelinePresenter;
import nz.co.alvorio.android.ui.timeline.TimelineFragment;
import nz.co.alvorio.android.ui.timeline.TimelineListItem;

import app.lambdas.PdfFileCombiner;
import rx.Observable;

import analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class TimelineItemClickListener implements View.OnClickListener {

	public final TimelineListItem item;
	public final TimelineFragment fragment;

	public TimelineItemClickListener(TimelineListItem item, TimelineFragment fragment) {
		this.item = item;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		TimeLineEvent event = this.item.presenter.event;
		TimelinePresenter presenter = this.fragment.presenter;
		FragmentActivity context = this.fragment.getActivity();

		Destination dest = event.getDestination();
		int txn = event.txnId;
		TimelineFragment frag = presenter.fragment;
		AnalyticsTracker analytics = presenter.analytics;
		// A positive txnId marks an invoice event, while zero or a negative value goes to the
		// navigation handling.
		if(txn > 0) {
			analytics.track("Tapped to download invoice");
			int txnId = event.txnId;
			analytics.track("Export invoice PDF out of app");
			TimeLineEvent loadingEvent = null;
			List<TimeLineEvent> list = frag.adapter.events;
			// Finds the first event in the adapter's list with this txnId, and that list entry is
			// the one flagged as loading.
			for(TimeLineEvent candidate : list) {
				if(candidate.txnId == txnId) {
					loadingEvent = candidate;
					break;
				}
			}
			loadingEvent.setLoading(true);
			// Redraws the list so the loading state shows on the row.
			frag.adapter.notifyDataSetChanged();
			// presenter.downloadingTxnId holds the txnId of the previous download. Its loading mark is cleared before
			// the new id is stored.
			int prev = presenter.downloadingTxnId;
			if(prev > 0) {
				frag.clearLoading(prev);
			}
			presenter.downloadingTxnId = txnId;
			if(txnId > 0) {
				CustomerFileInteractor interactor = presenter.invoiceInteractor;
				// accountId is held as a String, so Integer.parseInt throws NumberFormatException
				// if it is not a plain integer.
				int accountNumber = Integer.parseInt(presenter.accountId);
				PdfDownloadMapper pdfMapper = new PdfDownloadMapper(interactor, txnId);
				Observable download = interactor.customerService.downloadPDF(txnId, accountNumber).map(pdfMapper);
				String fileName = txnId + ".pdf";
				File cacheDir = interactor.cacheDir;
				File file = new File(cacheDir, fileName);
				// Observable.zip emits once both sources emit, handing the cache file (for example
				// 42.pdf for txnId 42) and the mapped download to PdfFileCombiner.
				Observable target = Observable.just(file);
				PdfFileCombiner combiner = new PdfFileCombiner();
				Observable zipped = Observable.zip(target, download, combiner);
				SchedulerProvider schedulers = interactor.schedulers;
				// The download runs on the work scheduler and its result is delivered on the
				// result scheduler.
				Observable subscribed = zipped.subscribeOn(schedulers.workScheduler());
				Observable observed = subscribed.observeOn(schedulers.resultScheduler());
				TimelineFileSubscriber subscriber = new TimelineFileSubscriber();
				subscriber.presenter = presenter;
				// The new subscription is stored on the interactor, replacing any reference held
				// there before.
				interactor.subscription = observed.subscribe(subscriber);
			}
		} else {
			String type = event.type;
			if("notification_events".equals(type)) {
				switch(dest) {
					default:
						analytics.track("Tapped on item that doesn't go anywhere");
						break;
					// A Shop tap opens a screen only when the cause is a Product, and any other
					// cause only logs.
					case SHOP:
						analytics.track("Tapped on Shop");
						String cause = event.causeType;
						if("Product".equals(cause)) {
							int consumer = event.consumerId;
							int id = event.causeId;
							Intent intent = presenter.intentBuilder.buildIntent(context, consumer, presenter.accountId, dest, id);
							frag.startActivity(intent);
							break;
						}
						break;
					case READING:
					// READING, REWARDS and DASHBOARD share one branch, so all three log "Tapped on
					// Dashboard".
					case REWARDS:
					case DASHBOARD:
						analytics.track("Tapped on Dashboard");
						int consumer = event.consumerId;
						int id = event.causeId;
						Intent intent = presenter.intentBuilder.buildIntent(context, consumer, presenter.accountId, dest, id);
						frag.startActivity(intent);
						break;
				}
			} else {
				analytics.track("Tapped on item that doesn't go anywhere");
			}
		}
	}
}
