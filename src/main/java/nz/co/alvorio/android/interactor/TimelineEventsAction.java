/*
 * Appends one page of timeline events to the adapter and indexes them by section description. For
 * a non-empty page it sets hasEvents, appends to the flat event list and records for each section
 * its events, its index and its first and last adapter positions. ready and loading are set
 * whether or not events arrived.
 */
package nz.co.alvorio.android.interactor;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import nz.co.alvorio.android.model.TimeLineEvent;
import nz.co.alvorio.android.presenter.TimelinePresenter;
import nz.co.alvorio.android.ui.timeline.TimelineAdapter;

public class TimelineEventsAction implements Action1<List<TimeLineEvent>>
{
	public TimelineEventsAction(TimelinePresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void call(List<TimeLineEvent> timeLineEvents)
	{
		// ready is true only while the calendar is still after the earliest start date;
		// TimelineCompleteAction uses it to decide whether to request another page.
		final boolean isReady = presenter.calendar.getTime().after(presenter.earliestStartDate);
		presenter.ready = isReady;

		// show events
		if (!timeLineEvents.isEmpty()) {
            presenter.hasEvents = true;

            TimelineAdapter adapter = presenter.fragment.adapter;

            final int initialPosition;

            if (adapter.events.size() > 0) {
                // New events take adapter positions after the existing ones; for example, with 5
                // events already shown, this page starts at position 5.
                initialPosition = adapter.events.size();
            } else {
                initialPosition = 0;
            }

            int sectionIndex;

            // new events continue the last section
            if (adapter.sectionKeys.size() > 0) {
                sectionIndex = adapter.sectionKeys.size() - 1;
            } else {
                sectionIndex = 0;
            }

            adapter.events.addAll(timeLineEvents);


            for (int i = 0; i < timeLineEvents.size(); i++) {
                TimeLineEvent event = timeLineEvents.get(i);
                //finds the section key for event:
                final String sectionDescription = event.getSectionDescription();

                List<TimeLineEvent> sectionEvents = adapter.sectionEvents.get(sectionDescription);
                TimelineAdapter.TimelineSectionInfo info = adapter.sectionInfo.get(sectionDescription);

                if (sectionEvents == null) {
                    sectionEvents = new ArrayList<>();
                    adapter.sectionEvents.put(sectionDescription, sectionEvents);
                    adapter.sectionKeys.add(sectionDescription);
                    // A new section description is appended to sectionKeys and sectionIndex points
                    // at it; for example, with 2 sections already, the new one gets index 2.
                    sectionIndex = adapter.sectionKeys.size() - 1;
                }

                sectionEvents.add(event);

                // sectionIndex is stored only when a section's info is first created, so later
                // pages leave it unchanged.
                if (info == null) {
                    info = new TimelineAdapter.TimelineSectionInfo();
                    adapter.sectionInfo.put(sectionDescription, info);
                    info.sectionIndex = sectionIndex;
                }

                int position = initialPosition + i;

                //each section keeps the first and last adapter position of its events
                if (info.start == null) {
                    info.start = (position);
                }

                // start keeps a section's first position and end its highest; for example, events
                // at positions 5 and 6, then 9 on a later page, give start 5 and end 9.
                if (info.end == null || info.end < position) {
                    info.end = (position);
                }
            }


            // One notifyDataSetChanged after the whole page is indexed.
            adapter.notifyDataSetChanged();
		}

        // Cleared even for an empty page, so the next load can start.
        presenter.loading = false;
	}

	public final TimelinePresenter presenter;
}
