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

	public final TimelineListItem li;
	public final TimelineFragment fr;

	public TimelineItemClickListener(TimelineListItem item, TimelineFragment frag) {
		this.li = item;
		this.fr = frag;
	}

	@Override
	public final void onClick(View v) {
		TimeLineEvent event = this.li.presenter.event;
		TimelinePresenter tp = this.fr.presenter;
		FragmentActivity context = this.fr.getActivity();

		Destination dest = event.getDestination();
		int txn = event.txnId;
		TimelineFragment frag = tp.fragment;
		AnalyticsTracker analytics = tp.analytics;
		// A positive txnId means an invoice download. Anything else goes to navigation by type and
		// destination.
		if(txn > 0) {
			analytics.track("Tapped to download invoice");
			int tId = event.txnId;
			analytics.track("Export invoice PDF out of app");
			TimeLineEvent tle = null;
			// Expects an item with this txnId in the adapter list. Only the first match is marked
			// as loading.
			List<TimeLineEvent> list = frag.adapter.events;
			for(TimeLineEvent item2 : list) {
				if(item2.txnId == tId) {
					tle = item2;
					break;
				}
			}
			tle.setLoading(true);
			frag.adapter.notifyDataSetChanged();
			// tp.downloadingTxnId holds the txnId of the previous download. Its loading mark is cleared before
			// the new id is stored.
			int prev = tp.downloadingTxnId;
			if(prev > 0) {
				frag.clearLoading(prev);
			}
			tp.downloadingTxnId = tId;
			if(tId > 0) {
				CustomerFileInteractor cfi = tp.invoiceInteractor;
				int acc = Integer.parseInt(tp.accountId);
				PdfDownloadMapper e2 = new PdfDownloadMapper(cfi, tId);
				Observable obs1 = cfi.customerService.downloadPDF(tId, acc).map(e2);
				// The file goes in the cache directory under the txnId, e.g. txnId 42 becomes
				// "42.pdf".
				String str = tId + ".pdf";
				File f = cfi.cacheDir;
				File f2 = new File(f, str);
				Observable obs2 = Observable.just(f2);
				PdfFileCombiner e4 = new PdfFileCombiner();
				Observable obs5 = Observable.zip(obs2, obs1, e4);
				SchedulerProvider sp = cfi.schedulers;
				// The download runs on the work scheduler, and results arrive on the result
				// scheduler.
				Observable obs6 = obs5.subscribeOn(sp.workScheduler());
				Observable obs7 = obs6.observeOn(sp.resultScheduler());
				TimelineFileSubscriber sub = new TimelineFileSubscriber();
				sub.presenter = tp;
				// Stores the new subscription on the interactor, replacing any earlier reference.
				cfi.subscription = obs7.subscribe(sub);
			}
		} else {
			String type = event.type;
			// Only "notification_events" items can navigate. Every other type is tracked as a dead
			// tap.
			if("notification_events".equals(type)) {
				switch(dest) {
					default:
						analytics.track("Tapped on item that doesn't go anywhere");
						break;
					case SHOP:
						analytics.track("Tapped on Shop");
						String cause = event.causeType;
						// Shop opens only for a "Product" cause. Other causes are tracked but go
						// nowhere.
						if("Product".equals(cause)) {
							int consumer = event.consumerId;
							int id = event.causeId;
							Intent i = tp.intentBuilder.buildIntent(context, consumer, tp.accountId, dest, id);
							frag.startActivity(i);
							break;
						}
						break;
					// READING and REWARDS fall through and are tracked as "Tapped on Dashboard",
					// but they keep their own destination.
					case READING:
					case REWARDS:
					case DASHBOARD:
						analytics.track("Tapped on Dashboard");
						int consumer = event.consumerId;
						int id = event.causeId;
						Intent i = tp.intentBuilder.buildIntent(context, consumer, tp.accountId, dest, id);
						frag.startActivity(i);
						break;
				}
			} else {
				analytics.track("Tapped on item that doesn't go anywhere");
			}
		}
	}
}
